/*
 * Sits between NativeServiceBridge and a user NativeServiceHandler, answering two built-in
 * services itself and passing every other request through. launchLocalApp opens the request's url
 * with TnWebView.openExternalUrl and reports success or fail, while goBack posts a BackKeyTask and
 * replies async. TnWebView.setHtmlSdkServiceHandler fills in handler and webView before
 * registering the dispatcher with the bridge.
 */
package com.fenvovel.webbridge;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is NativeService Message Dispatcher Class. It deals with the basic feature behaviors, like launching local app, back key
 * all others were delivered to handler. This is methods were invoked by nativeServiceRequest.
 * The NativeService Message will be invoked from Javascript as follows
 * 
 * <pre>
 * <code>
 * function callNativeService() 
 * {
 * 	var json = '{"serviceId":100, "service":"callService"}';
 * 	nativeServiceRequest.execute(json);
 * }
 * </code>
 * </pre>
 */
public final class NativeServiceDispatcher implements ServiceProvider {
	/**
	 * Both fields are package-private so that TnWebView.setHtmlSdkServiceHandler can set them
	 * directly after construction.
	 */
	NativeServiceHandler handler = null;
	TnWebView webView;

	/**
	 * create a dispatcher without passing down a callbackHandler
	 */
	public NativeServiceDispatcher() {
		this((byte) 0);
	}

	private NativeServiceDispatcher(byte a) {
	}

	/**
	 * When requests comes from Javascript, this method will be called to
	 * dispatch to the implementation.
	 * 
	 * If handleRequest takes some operations to return result, we recommends user to create thread to handle
	 * those (time consuming) operations, and return the async status json. 
	 * When the request completed, the result can be sent back through callbackHandlerResponse.
	 */
	@Override
	public final JSONObject handleRequest(JSONObject jsonObject, ResponseCallback callbackHandler) {
		JSONObject json = null;
		int serviceId = 0;
		
		try {
            // Without a handler every request fails, with serviceId 0 because the request has not
            // been read yet.
            if (handler == null) {
                return JsonResults.createResult("fail", serviceId);
            }
            
            // A missing serviceId or service key throws JSONException and ends in the catch below.
            // Example: {"serviceId":100,"service":"callService"} reads 100 and falls through to
            // the user handler.
            serviceId =  jsonObject.getInt("serviceId");
			String service = jsonObject.getString("service");
			
			if (service == null) {
				return JsonResults.createResult("fail", serviceId);
			}
			
			// Method 1: web page may need to navigate to a locally hosted application
			if (service.equals("launchLocalApp")) {
				// A missing url key also throws and ends in the catch block, producing a fail
				// reply.
				final String url = jsonObject.getString("url");
				
				boolean status = false;
				
				if ((url != null) && (webView != null)) {
					// openExternalUrl reports false only when no activity can handle the URL.
					status = webView.openExternalUrl(url);
				}
				
				if (status) {
					json = JsonResults.createResult("success", serviceId); 
				} else {
					json = JsonResults.createResult("fail", serviceId); 
				}
			} 
			
			// Method 2: web page may need to go back to previous page to to use back button on android
			else if (service.equals("goBack")) {
				if (webView != null) {
					Activity activity = (Activity) webView.getContext();
					if (activity != null) {
						// The key event must be sent on the UI thread; the async status keeps the
						// bridge from sending a reply for this request.
						activity.runOnUiThread(new BackKeyTask(this));
					}
					return JsonResults.createResult("async", serviceId);
				}
				
				 return JsonResults.createResult("fail", serviceId);
			}
			
			// Method 3: everything else goes to the user handler
			else {
				// The handler's reply, including an async status, goes back to the bridge
				// unchanged.
				json = handler.handleRequest(jsonObject, callbackHandler);
			}
			
		} catch (JSONException e) {
            WebLog.logError();
			// Reports the serviceId if it was already read, otherwise 0.
			json = JsonResults.createResult("fail", serviceId);
		}

		return json;
	}
}
