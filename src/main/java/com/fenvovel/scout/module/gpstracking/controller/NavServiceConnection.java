/*
 * Binds the tracking controller to the navigation service. On connect it stores a Messenger over
 * the binder, marks the controller connected, and pushes the UDP server, HTTP server, tracking
 * state and policies. It then refreshes TrackingStarter. On disconnect it clears both fields.
 */
package com.fenvovel.scout.module.gpstracking.controller;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

final class NavServiceConnection implements ServiceConnection {
    final TrackingController tracker;

    NavServiceConnection(TrackingController trackingController) {
        this.tracker = trackingController;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder iBinder) {
        // The messenger and the flag are assigned before the four send calls, so those calls run
        // with the new binding in place.
        this.tracker.messenger = new Messenger(iBinder);
        this.tracker.connected = true;
        this.tracker.sendUdpServer();
        this.tracker.sendHttpServer();
        this.tracker.sendTrackingState();
        this.tracker.sendPolicies();
        TrackingStarter.getInstance().refresh();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.tracker.connected = false;
        this.tracker.messenger = null;
    }
}
