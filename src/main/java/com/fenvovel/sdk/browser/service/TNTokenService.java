/*
 * Answers "getFenvovelToken" with the "ssoToken" string taken from the handler's token object.
 * Every other outcome gives OK with an empty string: any other action, no handler set, a null
 * token object, or a missing key.
 */
package com.fenvovel.sdk.browser.service;

import com.phonegap.api.ITnServicePlugin;
import com.phonegap.api.Plugin;
import com.phonegap.api.PluginResult;
import com.phonegap.api.PluginResult.Status;
import com.fenvovel.htmlsdk.api.HtmlServiceHandler;
import com.fenvovel.htmlsdk.api.HtmlServiceCallback;

import org.json.JSONObject;

/**
 * fenvovel service token service
 * 
 */
public class TNTokenService extends Plugin implements ITnServicePlugin,
		HtmlServiceCallback {
	public HtmlServiceHandler htmlServiceHandler;

	public final String GET_FENVOVEL_TOKEN = "getFenvovelToken";

	public void callbackHandlerResponse(JSONObject ret) {
		// do nothing
	}

	public void callbackHandlerUpdate(JSONObject ret) {
		// do nothing
	}

	public PluginResult execute(String action, org.json.JSONArray data,
			String callbackId) {
		if (action.equals(GET_FENVOVEL_TOKEN)) {
			JSONObject ret = null;
			if(htmlServiceHandler != null){
				ret = htmlServiceHandler.getFenvovelToken();
			}
			
			if (ret != null) {
				try {
					// getString throws JSONException when "ssoToken" is absent; the catch then
					// falls through to the empty-string result below.
					return new PluginResult(Status.OK, ret.getString("ssoToken"));
				} catch (org.json.JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return new PluginResult(Status.OK, "");
	}

	public boolean isSynch(String action) {
		// Only the token request is reported as synchronous.
		if(action.equals(GET_FENVOVEL_TOKEN)){
			return true;
		}else{
			return false;
		}
	}

	public void setHtmlServiceHandler(HtmlServiceHandler handler) {
		this.htmlServiceHandler = handler;
	}

}
