/*
 * Starts tracking in order: it starts NavService, binds to it unless the controller is already
 * connected, and refreshes TrackingStarter. It then re-registers the controller as a location
 * listener, registers its receiver and sends the tracking state.
 */
package com.fenvovel.scout.module.gpstracking.controller;

import android.app.Application;
import android.content.Intent;

import com.fenvovel.core.gps.LocationService;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.module.gpstracking.service.NavService;

public final class StartTrackingTask
        implements Runnable {
    final TrackingController tracker;

    public StartTrackingTask(TrackingController trackingController) {
        this.tracker = trackingController;
    }

    @Override
    public final void run() {
        Application application = ContextManager.getInstance().getAppInfo().application;
        application.startService(new Intent(application, NavService.class));
        // Binding is skipped while connected, so running the task again does not bind a second
        // time.
        if (!this.tracker.connected) {
            application.bindService(new Intent(application, NavService.class), this.tracker.serviceConnection, 1);
        }
        TrackingStarter.getInstance().refresh();
        // The listener is removed before it is added, so a repeated run leaves a single
        // registration, provided removeListener drops an existing one.
        LocationService.getInstance().removeListener(this.tracker);
        LocationService.getInstance().addListener(this.tracker);
        this.tracker.registerReceiver();
        this.tracker.sendTrackingState();
    }
}
