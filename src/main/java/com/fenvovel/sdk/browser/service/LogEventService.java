/*
 * Forwards logEvent calls from the HTML side to the SDK handler and answers with an empty OK
 * result.
 */
package com.fenvovel.sdk.browser.service;

import com.phonegap.api.ITnServicePlugin;
import com.phonegap.api.Plugin;
import com.phonegap.api.PluginResult;
import com.phonegap.api.PluginResult.Status;
import com.fenvovel.htmlsdk.api.HtmlServiceCallback;
import com.fenvovel.htmlsdk.api.HtmlServiceHandler;

import org.json.JSONObject;

public class LogEventService extends Plugin implements ITnServicePlugin, HtmlServiceCallback
{
    /**
     * Set through setHtmlServiceHandler; while it is null, execute answers INVALID_ACTION.
     */
    public HtmlServiceHandler sdkServiceHandler;

    public final String TN_LOG_EVENT = "logEvent";

    @Override
    public PluginResult execute(String action, org.json.JSONArray data, String callbackId)
    {
        PluginResult.Status status = PluginResult.Status.OK;
        // Unlike the map and navigation plugins, a missing handler yields INVALID_ACTION here and
        // an unknown action yields ERROR.
        if (sdkServiceHandler != null)
        {
            if (action.equals(TN_LOG_EVENT))
            {
                // The handler's outcome is not checked; success is reported as soon as the call
                // returns.
                sdkServiceHandler.logEvent(data);
                return new PluginResult(status, "");
            }
            else
            {
                return new PluginResult(Status.ERROR);
            }
        }
        else
        {
            return new PluginResult(Status.INVALID_ACTION);
        }
    }

    @Override
    public void setHtmlServiceHandler(HtmlServiceHandler handler)
    {
        this.sdkServiceHandler = handler;
    }

    public void callbackHandlerUpdate(JSONObject data)
    {
    }

    @Override
    public void callbackHandlerResponse(JSONObject data)
    {
    }
}
