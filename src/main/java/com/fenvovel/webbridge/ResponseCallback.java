package com.fenvovel.webbridge;

import org.json.JSONObject;

/**
 * A callback to interact between server and client.
 */
public interface ResponseCallback {
    /**
     * Respond asynchronously to the javascript request.
     * 
     * @param jsonObject should be the user defined JSON data that can be used for the async request.
     */
    void callbackHandlerResponse(JSONObject jsonObject);
}
