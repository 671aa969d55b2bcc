/*
 * Gives the HTML side the SDK handler's info object as a JSON string; the credentials action is
 * accepted by name but makes no handler call.
 */
package com.fenvovel.sdk.browser.service;

import com.phonegap.api.ITnServicePlugin;
import com.phonegap.api.Plugin;
import com.phonegap.api.PluginResult;
import com.phonegap.api.PluginResult.Status;
import com.fenvovel.htmlsdk.api.HtmlServiceCallback;
import com.fenvovel.htmlsdk.api.HtmlServiceHandler;

import org.json.JSONObject;

public class TNInfoService extends Plugin implements ITnServicePlugin, HtmlServiceCallback
{

    /**
     * Set through setHtmlServiceHandler; while it is null, execute returns ERROR.
     */
    public HtmlServiceHandler sdkServiceHandler;

    public final String SERVICE_GET_TNINFO = "getTNInfo";
    
    public final String SERVICE_SET_CREDENTIALS = "setCredentials";
    
    @Override
    public PluginResult execute(String action, org.json.JSONArray data, String callbackId)
    {
        PluginResult.Status status = PluginResult.Status.OK;
        if (sdkServiceHandler != null)
        {
            try
            {
                if (action.equals(SERVICE_GET_TNINFO))
                {
                    JSONObject result = sdkServiceHandler.getTnInfo();
                    // Returns the whole reply object as text, unlike the preference and
                    // persistent-data plugins, which pick out return_result; a null reply throws
                    // and becomes JSON_EXCEPTION.
                    return new PluginResult(status, result.toString());
                }
                else if (action.equals(SERVICE_SET_CREDENTIALS))
                {
                    // Not supported: always ends in JSON_EXCEPTION
                    JSONObject result = null;
                    return new PluginResult(status, result.toString());
                }
            }
            catch (Exception e)
            {
                return new PluginResult(Status.JSON_EXCEPTION);
            }
        }
        
        // Reached for a missing handler or an unknown action name.
        return new PluginResult(Status.ERROR);
    }

    @Override
    public boolean isSynch(String action)
    {
        // Only getTNInfo is reported as synchronous.
        return action.equals(SERVICE_GET_TNINFO) ? true : false;

    }

    @Override
    public void setHtmlServiceHandler(HtmlServiceHandler handle)
    {
        this.sdkServiceHandler = handle;
    }

    public void callbackHandlerUpdate(JSONObject tnVerboseEvent)
    {
    }

    @Override
    public void callbackHandlerResponse(JSONObject tnVerboseEvent)
    {
    }
}
