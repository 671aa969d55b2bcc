/*
 * Routes preference and purchase-sync actions from the HTML side to the SDK handler and replies
 * with the return_result string of each handler reply. The sync status action answers a constant
 * without calling the handler. The app store purchase and resource sync actions make no handler
 * call at all.
 */
package com.fenvovel.sdk.browser.service;

import com.phonegap.api.ITnServicePlugin;
import com.phonegap.api.Plugin;
import com.phonegap.api.PluginResult;
import com.phonegap.api.PluginResult.Status;
import com.fenvovel.htmlsdk.api.HtmlServiceCallback;
import com.fenvovel.htmlsdk.api.HtmlServiceHandler;

import org.json.JSONObject;

public class PreferenceService extends Plugin implements ITnServicePlugin, HtmlServiceCallback
{

    /**
     * Set through setHtmlServiceHandler; while it is null, execute returns ERROR for every action.
     */
    public HtmlServiceHandler sdkServiceHandler;

    public final String SERVICE_GET_PREFERENCE = "getPreference";

    public final String SERVICE_SET_PREFERENCE = "setPreference";

    /**
     * Its value is syncPurchase, and execute routes it to the handler's syncPurchase.
     */
    public final String SERVICE_SYNC_PREFERENCE = "syncPurchase";

    /**
     * Answered with a fixed 0 in execute.
     */
    public final String SERVICE_GET_SYNCPREFERENCE_STATUS = "getSyncPurchaseStatus";

    public final String SERVICE_SYNC_RESOURCE = "syncResource";

    public final String SERVICE_COMPLETE_APPSTOREPURCHASE = "completeAppstorePurchase";

    @Override
    public PluginResult execute(String action, org.json.JSONArray data, String callbackId)
    {
        PluginResult.Status status = PluginResult.Status.OK;
        if (sdkServiceHandler != null)
        {
            // Any exception, including a handler reply without return_result, becomes
            // JSON_EXCEPTION.
            try
            {
                if (action.equals(SERVICE_GET_PREFERENCE))
                {
                    JSONObject result = sdkServiceHandler.getPreference(data);
                    return new PluginResult(status, result.getString("return_result"));
                }
                else if (action.equals(SERVICE_SET_PREFERENCE))
                {
                    JSONObject result = sdkServiceHandler.setPreference(data);
                    return new PluginResult(status, result.getString("return_result"));
                }
                else if(action.equals(SERVICE_SYNC_PREFERENCE))
                {
                    JSONObject result = sdkServiceHandler.syncPurchase(data);
                    return new PluginResult(status, result.getString("return_result"));
                }
                else if(action.equals(SERVICE_GET_SYNCPREFERENCE_STATUS))
                {
                    // Answers the number 0 through the int form of PluginResult, without
                    // consulting the handler.
                    return new PluginResult(status, 0);
                }
                else if(action.equals(SERVICE_COMPLETE_APPSTOREPURCHASE))
                {
                    // Not supported: always ends in JSON_EXCEPTION
                    JSONObject result = null;
                    return new PluginResult(status, result.getString("return_result"));
                }
                else if(action.equals(SERVICE_SYNC_RESOURCE))
                {
                    // Not supported: always ends in JSON_EXCEPTION
                    JSONObject result = null;
                    return new PluginResult(status, result.getString("return_result"));
                }
              
            }
            catch (Exception e)
            {
                return new PluginResult(Status.JSON_EXCEPTION);
            }
        }
        // Reached when the handler is missing or the action matches none of the names above.
        return new PluginResult(Status.ERROR);
    }

    @Override
    public boolean isSynch(String action)
    {
        // Only getPreference is reported as synchronous; setPreference and syncPurchase are not.
        return action.equals(SERVICE_GET_PREFERENCE) ? true : false;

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
