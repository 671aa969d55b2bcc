/*
 * A WebView that wires up a page-to-native request bridge, a TnWebViewClient that watches loads,
 * and a queue of page events. The constructor enables JavaScript, storage and an app cache, and
 * exposes NativeServiceBridge to page script as nativeServiceRequest. loadUrl and
 * loadDataWithBaseURL skip reloading the page that has already finished loading; instead they
 * queue WEBVIEW_READY, which the client turns into a webPageReady DOM event. The pending-event
 * list is shared with the client and guarded by lock.
 */
package com.fenvovel.webbridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The TnWebView is a general-purpose WebView class that can be used in any
 * Android application.
 * 
 */
public class TnWebView extends com.fenvovel.PluginWebView {
	/*
	 * URL for which the error page should not be shown.
	 */
    private String hideErrorUrl = "";

    /**
     * Events waiting to be turned into page events; written by the load methods and drained by
     * dispatchPendingEvents, always while holding lock.
     */
    private List<WebViewState> pendingEvents =
            new ArrayList<WebViewState>();

    private final Object lock = new Object();

    /**
     * The TnWebViewClient consulted for pageFinished and pending events; it stays set even if a
     * different kind of client is installed later.
     */
    private TnWebViewClient client;
    private NativeServiceBridge bridge;

    
    /**
     * Make a TnWebView with the WebView context.
     * 
     * @param webview context
     */
    public TnWebView(Context webview) {
        super(webview);
        setVerticalScrollBarEnabled(false);
        // Constructing the client also creates the ErrorPageHandler and starts its watcher thread.
        client = new TnWebViewClient(this);
        setWebViewClient(client);
        setWebChromeClient(new WebChromeClient());

        WebSettings settings = getSettings();
        // JavaScript must be on for the nativeServiceRequest bridge and for the javascript: URLs
        // used for replies and page events.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);

        Context context = getContext();
        if (null != context) {
            settings.setAppCachePath(context.getFilesDir().getAbsolutePath());
            // Maximum cache size in bytes: 8388608 is 8 × 1024 × 1024, or 8 MiB.
            settings.setAppCacheMaxSize(8388608L);
            settings.setAppCacheEnabled(true);
        }
        
        if (bridge == null) {
        	bridge = new NativeServiceBridge(this);
        }
        
        // The addJavascriptInterface method for adding a native service handler
        addJavascriptInterface(bridge, "nativeServiceRequest");
    }

    public void setHTMLServiceProvider(ServiceProvider service) {
    	// Replaces whatever provider the bridge held; a null provider makes every request fail.
    	bridge.setService(service);
    }

    /**
     * Let TnWebView handle service requests, for nativeServiceRequest
     * @param handler
     */
    public void setHtmlSdkServiceHandler(NativeServiceHandler handler) {
    	// A null handler leaves the current provider in place.
    	if (handler == null) {
    		return;
    	}
    	
    	// Wraps the handler in a NativeServiceDispatcher so that launchLocalApp and goBack are
    	// handled here before any other request reaches the handler.
    	NativeServiceDispatcher dispatcher = new NativeServiceDispatcher();
    	dispatcher.handler = handler;
    	dispatcher.webView = this;
    	setHTMLServiceProvider(dispatcher);
    }
    
    /**
     * Sets the WebViewClient that will receive various notifications and requests. This will replace the current handler. 
     * A TnWebViewClient is also kept as this view's client for pending events.
     * 
     * @param client -	the new WebViewClient
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // Only a TnWebViewClient replaces the stored client; any other client still receives the
        // callbacks, but retry checks and pending events keep using the previous TnWebViewClient.
        if (client instanceof TnWebViewClient) {
            if (this.client != client) {
                this.client = (TnWebViewClient) client;
            }
        }
        super.setWebViewClient(client);
    }

    public void setHideErrorUrl(String errorUrl) {
        hideErrorUrl = errorUrl;
    }
    
    public String getHideErrorUrl() {
        return hideErrorUrl;
    }
    
    public void setLogDelegate(LogDelegate delegate) {
        WebLog.setDelegate(delegate);
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key-down with history is consumed here by going back and reports true; every
        // other key, and back with no history, goes to the normal dispatch.
        boolean ret = true;
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN) 
                && canGoBack()) {
            goBack();
        } else {
            ret = super.dispatchKeyEvent(event);
        }
        
        return ret;
    }

    
	/**
	 * Returns false only when startActivity throws ActivityNotFoundException because nothing
	 * handles ACTION_VIEW for the URI.
	 */
	public boolean openExternalUrl(String url) {
		boolean status = true;

		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			Activity activity = (Activity) this.getContext();
			if(activity != null){
				activity.startActivity(i);
			}
		} catch (ActivityNotFoundException e) {
			status = false;
            WebLog.logError();
		}
		return status;
	}
	
	@Override
    public void loadUrl(String url) {
        // Only http and https URLs are checked for a retry; javascript: URLs from ResponseTask and
        // DispatchEventTask always load. Example: after a page finishes loading, calling loadUrl
        // with that same URL queues WEBVIEW_READY and fires webPageReady instead of loading the
        // page again.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (isRetryingUrl(url)) {
                // Reloading the already loaded original page: only signal readiness.
                if (client != null) {
                    synchronized (lock) {
                        pendingEvents.add(WebViewState.WEBVIEW_READY);
                    }
                    client.dispatchPendingEvents();
                }
            } else {
                super.loadUrl(url);
            }
        } else {
            // load javascript or any other protocol URL
            super.loadUrl(url);
        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl,
                                    String data,
                                    String mimeType,
                                    String encoding,
                                    String failUrl) {
        // Same retry rule as loadUrl, keyed on baseUrl; a null baseUrl never matches, so the data
        // always loads.
        if (isRetryingUrl(baseUrl)) {
            // Reloading the already loaded original page: only signal readiness.
            if (client != null) {
                synchronized (lock) {
                    pendingEvents.add(WebViewState.WEBVIEW_READY);
                }
                client.dispatchPendingEvents();
            }
        } else {
            super.loadDataWithBaseURL(baseUrl,
                                      data,
                                      mimeType,
                                      encoding,
                                      failUrl);
        }
    }
    
    /**
     * @return true if the current page has loaded and the passed url matches
     *         our original page URL. False if either are not the case.
     */
    private boolean isRetryingUrl(String url) {
        // pageFinished is true only after a load finished without an error and before the next
        // onPageStarted.
        boolean loaded = client != null ? client.pageFinished : false;
        if (loaded) {
            String originalUrl = getOriginalUrl();
            return (originalUrl != null ? originalUrl.equals(url) : false);
        }
        
        return false;
    }
    
    /**
     * Returns a copy of the pending events on this WebView and clears the list.
     */
    public final List<WebViewState> dispatchPendingEvents() {
        // Copying and clearing under one lock means each queued event appears in exactly one
        // returned batch, even when events are added concurrently.
        synchronized (lock) {
            List<WebViewState> result =
                    new ArrayList<WebViewState>(pendingEvents);
            pendingEvents.clear();
            return result;
        }
    }

}
