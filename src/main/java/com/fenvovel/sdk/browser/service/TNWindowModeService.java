/*
 * Passes the "setWindowMode" data to the HTML service handler and answers NO_RESULT. Other actions
 * get OK with an empty string. A missing handler gives ERROR. Any exception from the handler
 * becomes JSON_EXCEPTION.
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
 * util service for SDK
 * 
 * 
 */
public class TNWindowModeService extends Plugin implements ITnServicePlugin, HtmlServiceCallback {

	private static final String SERVICE_SET_WINDOW_MODE = "setWindowMode";
	public HtmlServiceHandler sdkServiceHandler;

	public void callbackHandlerResponse(JSONObject ret) {
		// do nothing
	}

	public void callbackHandlerUpdate(JSONObject ret) {
		// do nothing
	}

	public PluginResult execute(String action, org.json.JSONArray data, String callbackId) {
		if (sdkServiceHandler == null) {
			return new PluginResult(Status.ERROR);
		}

		PluginResult ret;
		try {
			if (action.equals(SERVICE_SET_WINDOW_MODE)) {
				sdkServiceHandler.setWindowMode(data);
				ret = new PluginResult(Status.NO_RESULT);
			} else {
				ret = new PluginResult(Status.OK, "");
			}
		} catch (Exception e) {
			ret = new PluginResult(Status.JSON_EXCEPTION);
		}
		return ret;
	}

	public void setHtmlServiceHandler(HtmlServiceHandler handler) {
		this.sdkServiceHandler = handler;
	}

	public boolean isSynch(String action) {
		// Only the window-mode action is synchronous; every other action is not.
		if (action.equals(SERVICE_SET_WINDOW_MODE))
			return true;
		return false;
	}
}
