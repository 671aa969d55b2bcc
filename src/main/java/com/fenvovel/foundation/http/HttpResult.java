package com.fenvovel.foundation.http;

import java.util.HashMap;

/**
 * Response model.
 */
public final class HttpResult {
    /**
     * The http status code.
     */
    public int statusCode;
    /**
     * The raw body bytes.
     */
    public byte[] body;
    /**
     * The raw error body bytes in case of response status code != 200.
     */
    public byte[] errorBody;
    /**
     * The headers.
     */
    public HashMap<String, String> headers = new HashMap<String, String>();
    /**
     * The content length.
     */
    public long contentLength;
    /**
     * The gzipped flag.
     */
    public boolean gzipped;
}
