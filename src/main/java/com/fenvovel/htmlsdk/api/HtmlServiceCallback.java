/*
 * Both channels carry a JSONObject, and the handler that calls them picks which one each message
 * goes through.
 */
package com.fenvovel.htmlsdk.api;

import org.json.JSONObject;

/**
 * Receives the answers of an HtmlServiceHandler that come later than the call: the final response of
 * a request, and updates on its way there.
 */
public interface HtmlServiceCallback {
    void callbackHandlerResponse(JSONObject ret);

    void callbackHandlerUpdate(JSONObject ret);
}
