package com.fenvovel.webbridge;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeServiceBridge implements ResponseCallback {
	ServiceProvider service;
	TnWebView webView;
	
	public NativeServiceBridge() {
		this(null,  null);
	}

	public NativeServiceBridge(TnWebView view) {
		this(view, null);
    }

	/*
	 * service provide is optional
	 */
    public NativeServiceBridge(TnWebView view, ServiceProvider service) {
    	setTnWebView(view);
    	setService(service);
    }
    
    public final void setTnWebView(TnWebView view) {
    	this.webView = view;
    }
    
    public final void setService(ServiceProvider service) {
    	this.service = service;
    }
    
    @JavascriptInterface
    /*
     * Called from javascript with a JSON request. Malformed requests get no response;
     * otherwise the result is sent back to the client through callbackHandlerResponse.
     */
    public final void execute(String requestJSON) {
    	JSONObject json = null;
        
        if (service != null) {
        	try {
        		json = new JSONObject(requestJSON);
        		json = service.handleRequest(json, this);
        	} catch (JSONException e) {
        		return;
        	}
        }
        
        callbackHandlerResponse(json);
    }
    
    @Override
    public final void callbackHandlerResponse(JSONObject json) {
    	if (isAsyncStatus(json)) {
    		return;
    	}
    	
    	if (webView != null) {
    		final String evt;
    		if (json == null) {
    			json = JsonResults.createResult("fail", 0);
    		}
    		//(!!!) Be careful with quote characters wrapping the callback JSON
    		evt = String.format("javascript:TN_GetResponse(%s)", json.toString());
    		
    		Activity activity = (Activity) webView.getContext();
    		if (activity == null) {
    			return;
    		}
    		
    		activity.runOnUiThread(new ResponseTask(this, evt));
    	}
    }
    
    /*
     * The goBack method only will be called using nativeServiceRequest
     */
    @JavascriptInterface
    public final void goBack() {
    	if (webView == null) {
    		return;
    	}
    	
    	// Script calls arrive on the bridge thread; the WebView and the key event are used on the UI thread.
    	webView.post(new Runnable() {
    		public void run() {
    	if (webView.canGoBack()) {
    		webView.goBack();
    		return;
    	}
    	
    	Activity activity = (Activity) webView.getContext();
		if (activity == null) {
			return;
		}
    	
    	activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    	activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    		}
    	});
    }
    
    /*
     * a short cut method to get if the response is async status
     */
    private static boolean isAsyncStatus(JSONObject json) {
    	String status = "fail";
    	
    	if (json != null) {
    		try {
    			status = json.getString("status");
    		} catch (JSONException e) {
                WebLog.logError();
    		} 
    	}
    	 
    	return "async".equals(status);
    }
    
}
