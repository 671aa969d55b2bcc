/*
 * Loads the javascript: callback URL built by NativeServiceBridge into the bridge's web view; it
 * is posted to the UI thread with runOnUiThread.
 */
package com.fenvovel.webbridge;

/**
 * A ResponseTask is a runnable that has a ref to NativeServiceBridge 
 * so as to access loadUrl method.
 *
 */
final class ResponseTask implements Runnable {
	final NativeServiceBridge mBridge;
	final String mEvt;
	ResponseTask(NativeServiceBridge bridge, final String evt) {
		mBridge = bridge;
		mEvt = evt;
	}

	public final void run() {
		mBridge.webView.loadUrl(mEvt);
	}
}
