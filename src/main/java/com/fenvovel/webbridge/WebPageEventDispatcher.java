/*
 * Fires a named DOM event on the page's window by posting a javascript: URL to the web view's
 * thread through DispatchEventTask.
 */
package com.fenvovel.webbridge;

/**
 * Dispatch a specific event to WebView.
 */
public final class WebPageEventDispatcher {
	TnWebView webView;
	
	public WebPageEventDispatcher(TnWebView webView) {
		this.webView = webView;
	}
	
	/**
	 * Dispatch an event to web view
	 * @param e - WebPageEvent
	 */
	public final void dispatchEvent(WebPageEvent e) {
	    if (e != null) {
	        // Example: webPageReady gives javascript:{var
	        // e=document.createEvent('HTMLEvents');e.initEvent('webPageReady');window.dispatchEvent(e);}.
	        String js = String.format("javascript:{var e=document.createEvent('HTMLEvents');e.initEvent('%s');window.dispatchEvent(e);}", e.name());
	        if (js != null) {
	            webView.post(new DispatchEventTask(this, js));
	        }
	    }
	}
}
