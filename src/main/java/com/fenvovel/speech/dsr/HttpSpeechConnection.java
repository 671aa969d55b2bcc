/*
 * Implements SpeechConnection on HttpURLConnection. The setters collect the URL, method and
 * headers. The first call that needs the connection (openOutputStream, connect, getResponseCode or
 * readResponse) builds it once from them, and settings changed after that have no effect on it.
 * For a POST, writeBody streams chunks and closes the body on the last one. readResponse passes a
 * gzip flag, taken from the content encoding, to HttpRequester.readStream. disconnect closes any
 * body still open and then the connection.
 */
package com.fenvovel.speech.dsr;

import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.ServiceContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * SpeechConnection over HTTP: the POST body is streamed in chunks (chunked transfer encoding), so the
 * service receives the audio while it is recorded.
 */
public final class HttpSpeechConnection implements SpeechConnection {
    /**
     * Used for both the connect and the read timeout: 20000 ms, or 20 seconds each.
     */
    private static final int TIMEOUT = 20000;

    private String url;
    /**
     * Stays GET when neither configureGet nor configurePost is called.
     */
    private String method = "GET";
    private final HashMap<String, String> headers = new HashMap<String, String>();
    private HttpURLConnection connection;
    private OutputStream output;

    @Override
    public final void setUrl(String url) {
        this.url = url;
    }

    @Override
    public final void configureGet() {
        method = "GET";
    }

    @Override
    public final void configurePost() {
        method = "POST";
    }

    @Override
    public final void addHeaders(HashMap<String, String> headers, ServiceContext serviceContext) {
        // Given headers replace stored ones that have the same key. The context headers are added
        // after them, only when a service context is supplied.
        this.headers.putAll(headers);
        if (serviceContext != null) {
            HttpRequester.addContextHeaders(this.headers, serviceContext);
        }
    }

    /**
     * Opens the connection once, with the method and headers set so far; a POST body is streamed in
     * chunks.
     */
    private HttpURLConnection open() throws IOException {
        if (connection == null) {
            HttpURLConnection con = HttpRequester.getInstance().openConnection(url);
            // openConnection can return null; that case becomes an IOException naming the URL.
            if (con == null) {
                throw new IOException("DSR: couldn't open connection to " + url);
            }
            con.setConnectTimeout(TIMEOUT);
            con.setReadTimeout(TIMEOUT);
            con.setRequestMethod(method);
            if ("POST".equals(method)) {
                con.setDoOutput(true);
                // A chunk length of 0 lets HttpURLConnection pick its default chunk size, so the
                // body's total length need not be known in advance.
                con.setChunkedStreamingMode(0);
                con.setRequestProperty("Content-Type", "application/octet-stream");
            }
            for (Map.Entry<String, String> header : headers.entrySet()) {
                con.setRequestProperty(header.getKey(), header.getValue());
            }
            // The connection is cached only after setup succeeds, so if a setter throws,
            // connection stays null and the next call tries again.
            connection = con;
        }
        return connection;
    }

    @Override
    public final void openOutputStream() throws IOException {
        output = open().getOutputStream();
    }

    @Override
    public final boolean isOutputOpen() {
        return output != null;
    }

    @Override
    public final void writeBody(byte[] data, boolean last) throws IOException {
        // Must follow openOutputStream. After a last chunk, output is null and isOutputOpen is
        // false, so further writing needs another openOutputStream.
        output.write(data);
        output.flush();
        if (last) {
            output.close();
            output = null;
        }
    }

    @Override
    public final void connect() throws IOException {
        open().connect();
    }

    @Override
    public final int getResponseCode() throws IOException {
        return open().getResponseCode();
    }

    @Override
    public final byte[] readResponse() throws IOException {
        InputStream in = open().getInputStream();
        try {
            // Reads the cached connection field, which the open() call just above has set.
            return HttpRequester.readStream(in, "gzip".equals(connection.getContentEncoding()));
        } finally {
            // The input stream is closed even when reading or decompressing throws.
            in.close();
        }
    }

    @Override
    public final void disconnect() {
        // A failure while closing an unfinished body is only logged, so disconnect never throws
        // and still reaches the connection.
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
                SpeechRecorder.log(getClass(), LogPriority.debug, "DSR: close output failed.", e);
            }
            output = null;
        }
        if (connection != null) {
            connection.disconnect();
        }
    }
}
