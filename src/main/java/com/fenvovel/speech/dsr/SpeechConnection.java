/*
 * Transport the recogniser talks through. Callers set the URL, choose GET or POST and add headers.
 * For a POST they then open the body and write chunks. In every case they finish by reading the
 * response code and body and disconnecting. Method and header choices belong before the first
 * opening call.
 */
package com.fenvovel.speech.dsr;

import com.fenvovel.foundation.vo.ServiceContext;

import java.io.IOException;
import java.util.HashMap;

/**
 * The connection a CloudRecognizer talks to the recognition service through: a GET for plain text,
 * or a POST whose body is written chunk by chunk while audio is recorded. The connection opens when
 * the body is opened or on connect, with the method and headers set before.
 */
public interface SpeechConnection {
    void setUrl(String url);

    void configureGet();

    void configurePost();

    /** Adds the given headers and the context headers of the service context. */
    void addHeaders(HashMap<String, String> headers, ServiceContext serviceContext);

    void openOutputStream() throws IOException;

    /**
     * Tells whether a body is open and accepting chunks from writeBody.
     */
    boolean isOutputOpen();

    /** Writes one chunk of the body; the last chunk closes the body. */
    void writeBody(byte[] data, boolean last) throws IOException;

    void connect() throws IOException;

    int getResponseCode() throws IOException;

    /**
     * Returns the whole response body as bytes.
     */
    byte[] readResponse() throws IOException;

    /**
     * Ends the exchange, including any body that is still open.
     */
    void disconnect();
}
