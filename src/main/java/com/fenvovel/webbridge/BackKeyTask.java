/*
 * Sends a back key-down to the dispatcher's web view on the UI thread, where
 * TnWebView.dispatchKeyEvent steps back through history if it can.
 */
package com.fenvovel.webbridge;

import android.view.KeyEvent;

final class BackKeyTask implements Runnable {
    final NativeServiceDispatcher mDispatcher;
    BackKeyTask(NativeServiceDispatcher dispatcher) {
        mDispatcher = dispatcher;
    }

    public final void run() {
        mDispatcher.webView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
