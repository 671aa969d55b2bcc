package com.phonegap.api;

import android.content.Context;
import android.content.Intent;

import com.fenvovel.PluginWebView;

/**
 * ctx and webView stay null until setContext and setView are called. The send methods below need
 * webView set first.
 */
public abstract class Plugin implements IPlugin {
	
		//The context of the main Activity
		public Context ctx;
		
		//The associated WebView for the plugin
		public PluginWebView webView;
		
		/**
		 * Executes the request and returns PluginResult.
		 * 
		 * @param action 		The action to execute.
		 * @param args 		JSONArray of arguments for the plugin.
		 * @param callbackId	The callback id used when calling back into JavaScript.
		 * @return 				A PluginResult object with a status and message.
		 */
		public abstract PluginResult execute(String action, org.json.JSONArray args, String callbackId);


		/**
		 * Identifies if action to be executed returns a value and should be run synchronously.
		 * 
		 * @param action	The action to execute
		 * @return			T=returns value
		 */
		@Override
		public boolean isSynch(String action) {
			// By default every action runs asynchronously; subclasses return true for actions that
			// must run synchronously.
			return false;
		}
		
		/**
		 * Sets the context of the Command. This can then be used to do things like
		 * get file paths associated with the Activity.
		 * 
		 * @param ctx The context of the main Activity.
		 */
		public void setContext(Context ctx) {
	        this.ctx = ctx; 	        
	    }
		
		/**
		 * Sets the main View of the application, this is the WebView within which
		 * a PhoneGap app runs.
		 *  
		 * @param webView The PhoneGap WebView
		 */
		public void setView(PluginWebView webView) {
			this.webView = webView;		
		}
		
		/**
		 * Called when the system is about to start resuming a previous activity.
		 */
	    public void onPause() {
	    	
	    }
	    
	    /**
	     * Called when the activity will start interacting with the user.
	     */
	    public void onResume() {
		
	    }
	    
	    /**
	     * Called when the activity is being destroyed.
	     */
	    public void onDestroy() {
					
		}
	    
	    /**
	     * Called when an activity you launched exits, giving you the requestCode you started it with,
	     * the resultCode it returned, and any additional data from it. 
	     * 
	     * @param requestCode	The request code originally supplied to startActivityForResult(), allowing you to identify who this result came from.
	     * @param resultCode	The integer result code returned by the child activity through its setResult().
	     * @param intent		An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
	     */
	    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    	
	    }
	    
	    /**
	     * The default does nothing; subclasses override it to react to callbacks.
	     */
	    public void processCallBack(String callbackId, String methodName){
	    	  //do nothing
	    }
	    
	    public void sendJavascript(String statement) {
	    	// The statement is passed to webView.sendJavascript unchanged.
	    	webView.sendJavascript(statement);
	    }
	    
	    /**
	     * success and error differ only in which callback string PluginResult builds for
	     * callbackId.
	     */
	    public void success(PluginResult pluginResult, String callbackId) {
			webView.sendJavascript(pluginResult.toSuccessCallbackString(callbackId));
		}
	    
	    public void error(PluginResult pluginResult, String callbackId) {
	    	webView.sendJavascript(pluginResult.toErrorCallbackString(callbackId));
	    }
	}
