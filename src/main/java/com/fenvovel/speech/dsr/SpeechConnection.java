package com.fenvovel.speech.dsr;

import com.fenvovel.foundation.vo.ServiceContext;

import java.io.IOException;
import java.util.HashMap;

/**
 * The connection a CloudRecognizer talks to the recognition service through: a GET for plain text,
 * or a POST whose body is written chunk by chunk while audio is recorded.
 */
public interface SpeechConnection {
    void setUrl(String url);

    void configureGet() throws IOException;

    void configurePost() throws IOException;

    /** Adds the given headers and the context headers of the service context. */
    void addHeaders(HashMap<String, String> headers, ServiceContext serviceContext);

    void openOutputStream() throws IOException;

    boolean isOutputOpen();

    /** Writes one chunk of the body; the last chunk closes the body. */
    void writeBody(byte[] data, boolean last) throws IOException;

    void connect() throws IOException;

    int getResponseCode() throws IOException;

    byte[] readResponse() throws IOException;

    void disconnect();
}
