/*
 * Lets the HTML side get, set and delete persistent data through the SDK handler, returning only
 * the return_result string from each handler reply.
 */
package com.fenvovel.sdk.browser.service;

import com.phonegap.api.ITnServicePlugin;
import com.phonegap.api.Plugin;
import com.phonegap.api.PluginResult;
import com.phonegap.api.PluginResult.Status;
import com.fenvovel.htmlsdk.api.HtmlServiceCallback;
import com.fenvovel.htmlsdk.api.HtmlServiceHandler;

import org.json.JSONObject;

public class PersistentDataService extends Plugin implements ITnServicePlugin, HtmlServiceCallback
{
    
    /**
     * Set through setHtmlServiceHandler; while it is null, every action ends in ERROR.
     */
    public HtmlServiceHandler sdkServiceHandler;

    public final String GET_PERSISTENTDATA = "getPersistentData";

    public final String SET_PERSISTENTDATA = "setPersistentData";

    public final String DELETE_PERSISTENTDATA = "deletePersistentData";

    @Override
    public PluginResult execute(String action, org.json.JSONArray data, String callbackId)
    {
        PluginResult.Status status = PluginResult.Status.OK;
        if (sdkServiceHandler != null)
        {
            // Any exception from a handler call or from reading its reply, such as a null reply or
            // a missing return_result key, is reported as JSON_EXCEPTION.
            try
            {
                if (action.equals(GET_PERSISTENTDATA))
                {
                    JSONObject result = sdkServiceHandler.getPersistentData(data);
                    return new PluginResult(status, result.getString("return_result"));
                }
                else if (action.equals(SET_PERSISTENTDATA))
                {
                    JSONObject result = sdkServiceHandler.setPersistentData(data);
                    return new PluginResult(status, result.getString("return_result"));
                }
                else if (action.equals(DELETE_PERSISTENTDATA))
                {
                    JSONObject result = sdkServiceHandler.deletePersistentData(data);
                    return new PluginResult(status, result.getString("return_result"));
                }
            }
            catch (Exception e)
            {
                return new PluginResult(Status.JSON_EXCEPTION);
            }
        }
        
        // Reached for a missing handler or for an action that matches none of the three names.
        return new PluginResult(Status.ERROR);
    }

    @Override
    public boolean isSynch(String action)
    {
        // Get and delete are marked synchronous, but set is not; for example,
        // isSynch("setPersistentData") returns false.
        return action.equals(GET_PERSISTENTDATA) ? true
                : action.equals(DELETE_PERSISTENTDATA) ? true : false;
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
