/*
 * Lazily created singleton that wraps an event name and a JSON payload in a javascript: URL. That
 * URL dispatches an HTML event on window, and the URL is posted to the web view.
 */
package com.fenvovel.scout.module.upsell;

import org.json.JSONObject;

public final class UpSellEventDispatcher {

    private static UpSellEventDispatcher instance;

    public static UpSellEventDispatcher getInstance() {
        if (instance == null) {
            instance = new UpSellEventDispatcher();
        }
        return instance;
    }

    public final void dispatchEvent(final String event, final JSONObject data) {
        final String javascript = String.format("javascript:{var e=document.createEvent('HTMLEvents');"
                                                + "e.initEvent('%s');e.data=%s;window.dispatchEvent(e);}",
            event, data.toString());

        if (javascript != null) {
            // While webView is null the event is dropped, not queued.
            if (webView != null)
                webView.post(new JavascriptLoadTask(this, javascript));
        }
    }

    com.fenvovel.webbridge.TnWebView webView;

    public UpSellEventDispatcher() {}
}
