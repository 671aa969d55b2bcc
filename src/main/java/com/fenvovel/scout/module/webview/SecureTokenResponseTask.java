/*
 * Carries the page's secure token, request id and callback to a background thread; run calls
 * WebViewBridge.sendSecureToken, which may refresh the token and then answers through the callback
 * there.
 */
package com.fenvovel.scout.module.webview;

import com.fenvovel.webbridge.ResponseCallback;

final class SecureTokenResponseTask implements Runnable {
    final WebViewBridge owner;

    final int requestId;
    final String secureToken;
    final ResponseCallback callback;

    SecureTokenResponseTask(WebViewBridge owner, int requestId, String secureToken, ResponseCallback callback) {
        this.owner = owner;
        this.requestId = requestId;
        this.secureToken = secureToken;
        this.callback = callback;
    }

    @Override
    public final void run(){
        WebViewBridge.sendSecureToken(requestId, secureToken, callback);
    }
}
