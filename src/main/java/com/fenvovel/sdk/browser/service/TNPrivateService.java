/*
 * Forwards two plugin actions to the HTML service handler's callApp. "callApp" returns the
 * handler's direct result, or "No Result!" when it is null. "callAppAsync" calls the same method
 * and then blocks the calling thread until callbackHandlerResponse stores the callback's
 * "callbackValue" object and wakes it. Both sides share privateServiceRet, guarded by
 * privateServiceMutex.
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
 * SDK private service
 * 
 */
public class TNPrivateService extends Plugin implements ITnServicePlugin, HtmlServiceCallback {

	public final String DO_TNPRIVATE_SERVICE = "callApp";
	public final String DO_TNPRIVATE_SERVICE_ASYNC = "callAppAsync";

	public HtmlServiceHandler sdkServiceHandler;
	private Object privateServiceMutex = new Object();
	/**
	 * Single result slot shared by the waiting execute call and the callback; null means nothing
	 * has been delivered yet.
	 */
	private JSONObject privateServiceRet = null;

	public void callbackHandlerResponse(JSONObject ret) {
		if (ret != null) {
			synchronized (privateServiceMutex) {
				// optJSONObject gives null when "callbackValue" is missing or is not an object, so
				// a waiting execute keeps waiting.
				privateServiceRet = ret.optJSONObject("callbackValue");
				privateServiceMutex.notifyAll();
			}
		}
	}

	public void callbackHandlerUpdate(JSONObject ret) {
		// do nothing
	}

	public PluginResult execute(String action, org.json.JSONArray data, String callbackId) {
		if (sdkServiceHandler != null) {
			if (action.equals(DO_TNPRIVATE_SERVICE)) {
				JSONObject ret = sdkServiceHandler.callApp(data, this);
				if (ret != null) {
					return new PluginResult(Status.OK, ret.toString());
				} else {
					return new PluginResult(Status.OK, "No Result!");
				}
			} else if (action.equals(DO_TNPRIVATE_SERVICE_ASYNC)) {
				// Block until callbackHandlerResponse delivers the result.
				synchronized (privateServiceMutex) {
					try {
						// Cleared before the call so that a value left from an earlier call is not
						// taken as this call's result.
						privateServiceRet = null;
						sdkServiceHandler.callApp(data, this);
						// Looping on the slot guards against spurious wakeups, and wait releases
						// the mutex so callbackHandlerResponse can enter and store the result.
						while (privateServiceRet == null) {
							privateServiceMutex.wait();
						}
						JSONObject tmpRet = privateServiceRet;
						// Emptied again so the next async call starts from null.
						privateServiceRet = null;
						return new PluginResult(Status.OK, tmpRet.toString());
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} else {
				return new PluginResult(Status.INVALID_ACTION);
			}

		}
		// Reached when no handler is set, or when the wait is interrupted.
		return new PluginResult(Status.ERROR);
	}

	public boolean isSynch(String action) {
		if (action.equals(DO_TNPRIVATE_SERVICE)) {
			return true;
		} else {
			return false;
		}

	}

	public void setHtmlServiceHandler(HtmlServiceHandler handler) {
		this.sdkServiceHandler = handler;

	}
}
