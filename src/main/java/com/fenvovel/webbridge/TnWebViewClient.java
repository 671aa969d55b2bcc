/*
 * Receives WebView callbacks for a TnWebView and feeds them to an ErrorPageHandler running on its
 * own thread, notifying its lock on page start, finish and error. It records the page state that
 * TnWebView uses for retry checks, lets http, https and file URLs load in place, and sends tel:
 * URLs to the dialer. A hideerror=true query parameter marks a URL whose failure should stop
 * loading instead of showing the error page. After each finished page it turns the view's queued
 * WebViewState values into DOM events through WebPageEventDispatcher.
 */
package com.fenvovel.webbridge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

/**
 * TnWebViewClient class is the internal implementation for the TnWebView. It's responsible to handle redirect, and error page
 * and error dialog handling 
 */
public class TnWebViewClient extends WebViewClient {
	private final int timeoutMs = 20000;
	/**
	 * Query parameter name checked in shouldOverrideUrlLoading.
	 */
	private final String hideErrorParam = "hideerror";
	private TnWebView webView;
	
	/**
	 * Read by TnWebView.isRetryingUrl to decide whether a reload of the current page can be
	 * skipped.
	 */
	boolean pageFinished;
	private boolean pageError;
	private Thread errorThread;
	private ErrorPageHandler errorPage;
    private WebPageEventDispatcher dispatcher;

	public TnWebViewClient(TnWebView view) {
		this.webView = view;
        // The handler and its thread exist for the whole life of the client; the thread starts at
        // once and waits for the first onPageStarted.
        this.errorPage = new ErrorPageHandler(this.webView);
        this.errorThread = new Thread(errorPage);
		this.errorThread.start();
        this.pageFinished = false;
        this.pageError = false;
        dispatcher = new WebPageEventDispatcher(this.webView);
	}

	/*
	 * Handle API behaviors
	 */
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load these URLs itself. Example: a URL ending in
        // ?hideerror=TRUE matches case-insensitively and is stored as the hide-error URL, so a
        // failure on it stops loading instead of showing the dialog.
        if (url.startsWith("http://") ||
                url.startsWith("https://") ||
                url.startsWith("file://")) {
            String hideErrorUrl = Uri.parse(url).getQueryParameter(hideErrorParam);

            if (null != hideErrorUrl) {
                if (hideErrorUrl.equalsIgnoreCase("true")) {
                    webView.setHideErrorUrl(url);
                }
            }

            return false;
        } else if (null != webView) {
            if (url.startsWith("tel:")) {
                // Returning true stops the WebView from loading the tel: URL itself.
                return dialPhone(url);
            }
        }

        // Other schemes are handed back to the WebView.
        return false;
    }
	
	/**
	 * ACTION_DIAL opens the dialer with the number filled in without placing the call; a missing
	 * dialer is only logged.
	 */
	private boolean dialPhone(String number) {
        Context context = webView.getContext();
        if (null != context) {
            try {
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse(number));
                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                WebLog.logError();
            }
        }
        // Always return true
        return true;
    }
	
	/**
     * Resets the page state and notifies the error page watcher.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        WebLog.logPageEvent();

        // A new load clears both flags, so retry checks fail until this load finishes cleanly.
        pageFinished = false;
        pageError = false;
        
        if (null != errorPage) {
            synchronized (errorPage.lock) {
                if (null != url) {
                    errorPage.errorUrl = url;
                }

                // A new start while a load is being timed counts as progress and ends the
                // watcher's timed wait.
                if (errorPage.state == ErrorPageHandler.STATE_LOADING) {
                    errorPage.pageLoaded = true;
                }

                // Wakes the watcher from its idle wait so it starts timing this load.
                errorPage.lock.notify();
            }
        }
    }

    /**
     * Marks the page as finished unless an error was received, and dispatches pending events.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        WebLog.logPageEvent();

        // After an error the page never counts as finished, so loadUrl will not skip reloading it.
        if (!pageError) {
            pageFinished = true;
        }
        
        if (null != errorPage) {
            synchronized (errorPage.lock) {
                // Only a load being timed is marked done; clearing errorUrl makes a later
                // showErrorPage call do nothing.
                if (null != errorPage.errorUrl && null != url
                        && errorPage.state == ErrorPageHandler.STATE_LOADING) {
                    errorPage.pageLoaded = true;
                    errorPage.errorUrl = null;
                    errorPage.lock.notify();
                }
            }
        }
        
        // The hide-error mark applies to one load of that URL and is cleared once it finishes.
        if (url.equals(webView.getHideErrorUrl())) {
            webView.setHideErrorUrl("");
        }

        // Pending events are flushed after every finished page, including a reload that was
        // skipped.
        dispatchPendingEvents();
    }
    
    
    /**
     * Callback when received webview error.
     */
    @Override
    public void onReceivedError(WebView view,
                                int errorCode,
                                String description,
                                String failingUrl) {
        new StringBuilder("onReceivedError: ")
        	.append(errorCode)
        	.append(" -- with description: ")
        	.append(description)
        	.append(" -- with Url: ")
        	.append(failingUrl);
        WebLog.logPageEvent();
        pageError = true;
        if (null != errorPage) {
            synchronized (errorPage.lock) {
                // STATE_ERROR makes the watcher show the error page for failingUrl, or stop
                // loading if that URL is marked to hide errors.
                errorPage.errorUrl = failingUrl;
                errorPage.state = ErrorPageHandler.STATE_ERROR;
                errorPage.lock.notify();
            }
        }
    }

    /**
     * Dispatches all pending events on the WebView.
     */
    final void dispatchPendingEvents() {
        // Drains the view's queue; an empty queue dispatches nothing.
        List<WebViewState> loadedEvents = webView.dispatchPendingEvents();

        // WEBVIEW_NO_STATUS has no case, so it is dropped without an event.
        for (WebViewState event : loadedEvents) {
            switch (event) {
                case WEBVIEW_READY:
                    dispatcher.dispatchEvent(WebPageEvent.webPageReady);
                    break;
                case WEBVIEW_SHOW:
                    dispatcher.dispatchEvent(WebPageEvent.webPageShow);
                    break;
                case WEBVIEW_HIDE:
                    dispatcher.dispatchEvent(WebPageEvent.webPageHide);
                    break;
            }
        }
    }

	/**
	 * Cancels loading on any SSL error.
	 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if ("TnWebViewClient onReceivedSslError: " + error != null) {
            error.toString();
        }
        WebLog.logSslError();
        
        // Cancelling refuses the certificate, so the load does not go on.
        handler.cancel();
    }

}
