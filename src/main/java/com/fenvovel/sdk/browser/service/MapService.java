/*
 * Passes doMap requests from the HTML side to the SDK handler and answers "ok" once the call
 * returns.
 */
package com.fenvovel.sdk.browser.service;

import com.phonegap.api.ITnServicePlugin;
import com.phonegap.api.Plugin;
import com.phonegap.api.PluginResult;
import com.phonegap.api.PluginResult.Status;
import com.fenvovel.htmlsdk.api.HtmlServiceCallback;
import com.fenvovel.htmlsdk.api.HtmlServiceHandler;

import org.json.JSONObject;

public class MapService extends Plugin implements ITnServicePlugin, HtmlServiceCallback
{   
    public HtmlServiceHandler sdkServiceHandler;
    
    private final String DOMAP = "doMap";
    
    @Override
    public PluginResult execute(String action, org.json.JSONArray data, String callbackId) {
    	PluginResult.Status status = PluginResult.Status.OK;
    	// A missing handler yields ERROR, and any action other than doMap yields INVALID_ACTION.
    	if (sdkServiceHandler != null){
    		if (action.equals(DOMAP)){
    			// Nothing returned by the handler is used; the reply is "ok" whenever this call
    			// does not throw.
    			sdkServiceHandler.doMap(data);
    			return new PluginResult(status, "ok");
    		}
    		else{
    		    return new PluginResult(Status.INVALID_ACTION);
    		}
    	}
    	else {
    	    return new PluginResult(Status.ERROR); 
    	}
    }

	@Override
	public void setHtmlServiceHandler(HtmlServiceHandler handler) {
		this.sdkServiceHandler = handler;
	}

	public void callbackHandlerUpdate(JSONObject data) {
	}

	@Override
	public void callbackHandlerResponse(JSONObject data) {
	}


}
