/*
 * Routes three actions to the HTML service handler and answers OK after each call: exit browser,
 * launch a local app with the passed data, and launch settings. setHtmlServiceHandler must run
 * first, or every action gets ERROR. An unknown action gets OK with an empty string. Any exception
 * thrown by the handler is reported as JSON_EXCEPTION.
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
 * service util for SDK
 * 
 */
public class TNServiceUtil extends Plugin implements ITnServicePlugin, HtmlServiceCallback {

	private static final String SERVICE_EXIT_BROWSER = "exitBrowser";

	private static final String SERVICE_LAUNCH_SETTING = "launchSettings";

	private static final String SERVICE_LAUNCH_LOCAL_APP = "launchLocalApp";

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
			if (action.equals(SERVICE_EXIT_BROWSER)) {
				sdkServiceHandler.exitBrowser();
				ret = new PluginResult(Status.OK);
				return ret;
			} else if (action.equals(SERVICE_LAUNCH_LOCAL_APP)) {
				sdkServiceHandler.launchLocalApp(data);
				ret = new PluginResult(Status.OK);
				return ret;
			} else if (action.equals(SERVICE_LAUNCH_SETTING)) {
				sdkServiceHandler.launchSettings();
				ret = new PluginResult(Status.OK);
				return ret;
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
		// No action is reported as synchronous.
		return false;
	}
}
