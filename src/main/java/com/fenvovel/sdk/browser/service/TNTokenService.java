package com.fenvovel.sdk.browser.service;

import com.renvovia.api.ITnServicePlugin;
import com.renvovia.api.Plugin;
import com.renvovia.api.PluginResult;
import com.renvovia.api.PluginResult.Status;
import com.fenvovel.htmlsdk.api.a;
import com.fenvovel.htmlsdk.api.b;

import org.json.tnme.c;

/**
 * fenvovel service token service
 * 
 */
public class TNTokenService extends Plugin implements ITnServicePlugin,
		b {
	public a htmlServiceHandler;

	public final String GET_FENVOVEL_TOKEN = "getFenvovelToken";

	public void callbackHandlerResponse(c ret) {
		// do nothing
	}

	public void callbackHandlerUpdate(c ret) {
		// do nothing
	}

	/**
	 * Every path other than a successful token read returns OK with an empty string, including a
	 * missing handler, a null answer or a missing "ssoToken" field.
	 */
	public PluginResult execute(String action, org.json.tnme.a data,
			String callbackId) {
		if (action.equals(GET_FENVOVEL_TOKEN)) {
			c ret = null;
			if(htmlServiceHandler != null){
				ret = htmlServiceHandler.Q_();
			}
			
			if (ret != null) {
				try {
					return new PluginResult(Status.OK, ret.g("ssoToken"));
				} catch (org.json.tnme.b e) {
					e.printStackTrace();
				}
			}
		}
		return new PluginResult(Status.OK, "");
	}

	public boolean isSynch(String action) {
		if(action.equals(GET_FENVOVEL_TOKEN)){
			return true;
		}else{
			return false;
		}
	}

	public void setHtmlServiceHandler(a handler) {
		this.htmlServiceHandler = handler;
	}

}
