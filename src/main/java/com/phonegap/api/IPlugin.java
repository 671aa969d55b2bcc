/*
 * PluginManager sets context and view once per instance before any execute; isSynch decides
 * whether an action may run on another thread.
 */
package com.phonegap.api;

import android.content.Context;

import com.fenvovel.PluginWebView;

/**
 * A plug-in of the web view: runs the actions that the page's JavaScript sends to it.
 */
public interface IPlugin {
	PluginResult execute(String action, org.json.JSONArray args, String callbackId);

	boolean isSynch(String action);

	void setContext(Context ctx);

	void setView(PluginWebView webView);
}
