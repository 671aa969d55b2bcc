/*
 * Holds a javascript: URL built by WebPageEventDispatcher and loads it into that dispatcher's web
 * view once posted to the view's thread.
 */
package com.fenvovel.webbridge;

/**
 * A runnable that has a ref for calling loadUrl javascript.
 *
 */
final class DispatchEventTask implements Runnable {
    final WebPageEventDispatcher mDispatcher;
    final String mJs;
    DispatchEventTask(WebPageEventDispatcher dispatcher, final String js) {
        mDispatcher = dispatcher;
        mJs = js;
    }

    public final void run() {
        mDispatcher.webView.loadUrl(mJs);
    }
}
