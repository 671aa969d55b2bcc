/*
 * Carries a location, request id and callback to a background thread; run passes them to
 * WebViewBridge.sendLocationUpdate, which builds the JSON answer and calls the callback from that
 * thread.
 */
package com.fenvovel.scout.module.webview;

import android.location.Location;

import com.fenvovel.webbridge.ResponseCallback;

final class LocationResponseTask implements Runnable {
    final WebViewBridge owner;

    final Location location;
    final int requestId;
    final ResponseCallback callback;

    LocationResponseTask(WebViewBridge owner, Location location, int requestId, ResponseCallback callback) {
        this.owner = owner;
        this.location = location;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public final void run(){
        WebViewBridge.sendLocationUpdate(location, requestId, callback);
    }
}
