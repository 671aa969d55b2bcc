package com.fenvovel.foundation.http;

import java.net.HttpURLConnection;

/**
 * The response source interface.
 *
 */
public interface ResponseSource {
    /**
     * Return connection.
     *
     * @return One http connection.
     */
    HttpURLConnection getConnection();

    /**
     * Return the result of a get request.
     *
     * @return One http result.
     */
    HttpResult getGetResult();


    /**
     * Return the result of a post request.
     *
     * @return One http result.
     */
    HttpResult getPostResult();
}
