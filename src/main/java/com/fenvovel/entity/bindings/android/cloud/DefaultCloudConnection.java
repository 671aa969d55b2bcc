/*
 * Sends one request per call over HttpURLConnection and returns the whole response body as a UTF-8
 * string. get and post share call, which differs only in whether a JSON body is written. Any
 * status other than 200, or any I/O failure, becomes an EntityException, and socket timeouts are
 * reported as TIMEOUT. The connection is disconnected on every path.
 */
package com.fenvovel.entity.bindings.android.cloud;

import com.fenvovel.entity.bindings.android.EntityException;
import com.fenvovel.entity.bindings.android.EntityServiceContext;
import com.fenvovel.entity.service.model.v4.EntityServiceStatus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * CloudConnectionInterface over a plain HttpURLConnection.
 */
public class DefaultCloudConnection implements CloudConnectionInterface {

    @Override
    public String get(String url, HashMap<String, String> headers, int timeout, EntityServiceContext context)
            throws EntityException {
        return call("GET", url, null, headers, timeout);
    }

    @Override
    public String post(String url, String body, HashMap<String, String> headers, int timeout,
            EntityServiceContext context) throws EntityException {
        return call("POST", url, body, headers, timeout);
    }

    private String call(String method, String url, String body, HashMap<String, String> headers, int timeout)
            throws EntityException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // The same limit applies to connecting and to each read, so a whole call can take
            // longer than timeout; 0 means no limit for HttpURLConnection.
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // Headers must be set before getOutputStream or getResponseCode connects, since
            // request properties cannot change after that.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                // Must come before getOutputStream, which otherwise throws ProtocolException.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            // Every other code, including other 2xx codes, fails here and the error body is never
            // read.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new EntityException(EntityServiceStatus.SERVICE_UNAVAILABLE, "HTTP status " + code + " from " + url);
            }
            return read(connection.getInputStream());
        } catch (SocketTimeoutException e) {
            throw new EntityException(EntityServiceStatus.TIMEOUT, e.getMessage(), e);
        } catch (IOException e) {
            throw new EntityException(EntityServiceStatus.SERVICE_UNAVAILABLE, e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Collects all bytes before decoding, so a multi-byte UTF-8 character split across two
     * 4096-byte reads still comes out whole; the stream is closed even when reading fails.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
