package com.fenvovel;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view that hosts the web plug-ins (com.phonegap.api.Plugin.webView); the plug-ins answer the
 * page through a(String).
 */
public class a extends WebView {

    public a(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    /** Runs the JavaScript statement in the page, on the view's thread. */
    public void a(final String statement) {
        post(new Runnable() {
            public void run() {
                loadUrl("javascript:" + statement);
            }
        });
    }
}
