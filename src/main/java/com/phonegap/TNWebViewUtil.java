/*
 * Handles web view history and cache requests from script. execute reads the action name and its
 * JSON arguments and clears the cache directly. For back and forward navigation it wraps the call
 * in a Runnable and posts it to the activity's UI thread. isSynch marks the three navigation
 * actions as synchronous, which excludes clearCache.
 */
package com.phonegap;

import android.app.Activity;

import com.phonegap.api.Plugin;
import com.phonegap.api.PluginResult;

import org.json.JSONArray;
import org.json.JSONException;

public class TNWebViewUtil extends Plugin {

	@Override
	public PluginResult execute(final String action, JSONArray args, String callbackId) {
		PluginResult.Status status = PluginResult.Status.OK;
		String result = "";
		// Stays null unless a navigation action passes its canGo check, so nothing is posted to
		// the UI thread for clearCache, for unknown actions, or when the history cannot move.
		Runnable runnable = null;
		try {
			if (action.equals("clearCache")) {
				boolean includeDiskFiles = args.getBoolean(0);
				webView.clearCache(includeDiskFiles);				
			}
			else if (action.equals("goBack")) {
				if (webView.canGoBack()) runnable = new Runnable() {
		            public void run() {
		            	webView.goBack();
		            	}
		        };
			}
			else if (action.equals("goForward")) {
				if (webView.canGoForward()) runnable = new Runnable() {
		            public void run() {
		            	webView.goForward();
		            	}
		        };
			}
			else if (action.equals("goBackOrForward")) {
				final int steps = args.getInt(0);
				// steps is final so the anonymous Runnable can capture it; negative values move
				// back and positive values move forward, so -2 goes back two entries.
				if (webView.canGoBackOrForward(steps)) runnable = new Runnable() {
		            public void run() {
		            	webView.goBackOrForward(steps);
		            	}
		        };
			}
			
			if (runnable != null) ((Activity)ctx).runOnUiThread(runnable);
			// Returns OK with an empty message whether or not navigation was queued, and also for
			// an unrecognised action.
			return new PluginResult(status, result);
			
		} catch (JSONException e) {
			// A JSONException while reading args is reported as JSON_EXCEPTION rather than
			// thrown.
			e.printStackTrace();
			return new PluginResult(PluginResult.Status.JSON_EXCEPTION);
		}
	}

	@Override
	public boolean isSynch(String action) {
		return action.equals("goBack") ? true : action.equals("goForward") ? true : action.equals("goBackOrForward") ? true : false;
	}
	
}
