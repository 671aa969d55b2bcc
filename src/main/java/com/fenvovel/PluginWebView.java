/*
 * A web view with JavaScript turned on, through which plug-ins push script statements into the
 * page that is loaded.
 */
package com.fenvovel;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view that hosts the web plug-ins (com.phonegap.api.Plugin.webView); the plug-ins answer the
 * page through sendJavascript(String).
 */
public class PluginWebView extends WebView {

    public PluginWebView(Context context) {
        super(context);
        // Without JavaScript enabled, the javascript: URLs that sendJavascript loads would do
        // nothing.
        getSettings().setJavaScriptEnabled(true);
    }

    /** Runs the JavaScript statement in the page, on the view's thread. */
    public void sendJavascript(final String statement) {
        // post puts the load on the view's message queue, so callers on any thread can send, and
        // statements run in the order they were posted.
        post(new Runnable() {
            public void run() {
                loadUrl("javascript:" + statement);
            }
        });
    }
}
