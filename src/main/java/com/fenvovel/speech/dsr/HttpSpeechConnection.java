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
    private static final int TIMEOUT = 20000;

    private String url;
    private HttpURLConnection connection;
    private OutputStream output;

    @Override
    public final void setUrl(String url) {
        this.url = url;
    }

    private void open(String method) throws IOException {
        connection = HttpRequester.getInstance().openConnection(url);
        if (connection == null) {
            throw new IOException("DSR: couldn't open connection to " + url);
        }
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setRequestMethod(method);
    }

    @Override
    public final void configureGet() throws IOException {
        open("GET");
    }

    @Override
    public final void configurePost() throws IOException {
        open("POST");
        connection.setDoOutput(true);
        connection.setChunkedStreamingMode(0);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
    }

    @Override
    public final void addHeaders(HashMap<String, String> headers, ServiceContext serviceContext) {
        if (connection == null) {
            return;
        }
        HashMap<String, String> all = new HashMap<String, String>(headers);
        if (serviceContext != null) {
            HttpRequester.addContextHeaders(all, serviceContext);
        }
        for (Map.Entry<String, String> header : all.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
    }

    @Override
    public final void openOutputStream() throws IOException {
        output = connection.getOutputStream();
    }

    @Override
    public final boolean isOutputOpen() {
        return output != null;
    }

    @Override
    public final void writeBody(byte[] data, boolean last) throws IOException {
        output.write(data);
        output.flush();
        if (last) {
            output.close();
            output = null;
        }
    }

    @Override
    public final void connect() throws IOException {
        if (connection == null) {
            throw new IOException("DSR: connection is not configured.");
        }
        connection.connect();
    }

    @Override
    public final int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    @Override
    public final byte[] readResponse() throws IOException {
        InputStream in = connection.getInputStream();
        try {
            return HttpRequester.readStream(in, "gzip".equals(connection.getContentEncoding()));
        } finally {
            in.close();
        }
    }

    @Override
    public final void disconnect() {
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
