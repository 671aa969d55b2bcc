/*
 * Drives the tracking service from the app process through Messenger messages. Each message is
 * tagged with a TrackingCommand ordinal and carries one Bundle entry keyed by that command's name.
 * setEnabled and applyState decide whether tracking should run: applyState hands start-up to a
 * worker thread, while stopTracking tears down the location listener, the receiver, the binding
 * and the service. Location fixes, the GpsTrackingState flags and the policies all go out through
 * send, which drops them while no messenger is bound or a stop is pending. One shared instance
 * holds all of this state.
 */
package com.fenvovel.scout.module.gpstracking.controller;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.config.asset.EnvironmentConfig;
import com.fenvovel.scout.module.gpstracking.service.NavService;
import com.fenvovel.scout.module.gpstracking.service.TrackingCommand;
import com.fenvovel.scout.module.gpstracking.vo.GpsTrackingState;
import com.fenvovel.scout.module.gpstracking.vo.Policies;

/**
 * Client side of the GPS probe tracking: while enabled it binds the tracking service (NavService),
 * forwards every location fix to it and keeps it told of the tracking state (app in front, on a
 * road trip, on the charger). The screen and battery receiver follows the device state.
 */
public final class TrackingController implements LocationListener {
    /**
     * Eagerly built single instance; the private constructor keeps it the only one.
     */
    private static final TrackingController INSTANCE = new TrackingController();

    /** Whether tracking is wanted; applyState starts or stops it to match. */
    public final State state = new State();
    /**
     * When true, applyState marks the app as not in front and onScreenOn leaves main false.
     */
    public boolean inBackground;
    /**
     * Set by stopTracking and cleared by applyState; send drops every message while it is true.
     * Being volatile, a write on one thread is seen by the others.
     */
    public volatile boolean stopRequested;
    /**
     * Null until a service connection supplies it, and cleared again by stopTracking or a failed
     * send; send does nothing while it is null.
     */
    Messenger messenger;
    /**
     * Gates unbindService in stopTracking; unbinding a connection that is not bound throws
     * IllegalArgumentException on Android.
     */
    boolean connected;
    final NavServiceConnection serviceConnection = new NavServiceConnection(this);
    /**
     * The flags sent to the service: road follows enabled, and main follows whether the app is in
     * front and the screen is on.
     */
    final GpsTrackingState trackingState = new GpsTrackingState();
    private final ScreenAndBatteryReceiver receiver = new ScreenAndBatteryReceiver(this);
    private boolean receiverRegistered;
    private Policies policies = new Policies();

    public static final class State {
        public boolean enabled;
    }

    private TrackingController() {
    }

    public static TrackingController getInstance() {
        return INSTANCE;
    }

    /**
     * Disabling stops tracking at once, but enabling only records the wish; applyState must be
     * called to start.
     */
    public final void setEnabled(boolean enabled) {
        state.enabled = enabled;
        trackingState.road = enabled;
        if (!enabled) {
            stopTracking();
        }
    }

    /** Starts tracking when it is wanted and not running, stops it otherwise. */
    public final void applyState() {
        // Set before starting so that the state later sent to the service matches the foreground
        // flag.
        trackingState.main = !inBackground;
        if (state.enabled) {
            stopRequested = false;
            // Every call with tracking enabled starts a new thread; nothing here checks for one
            // already running.
            new Thread(new StartTrackingTask(this), "GpsTrackingClient").start();
        } else {
            stopTracking();
        }
    }

    public final void setPolicies(Policies policies) {
        // Kept so a later sendPolicies can resend it; the immediate send is dropped if no service
        // is bound yet.
        this.policies = policies;
        sendPolicies();
    }

    public final void stopTracking() {
        // Set first, so messages sent from other threads are dropped before the binding goes away.
        stopRequested = true;
        com.fenvovel.core.gps.LocationService.getInstance().removeListener(this);
        unregisterReceiver();
        Application application = ContextManager.getInstance().getAppInfo().application;
        // The application may be null, so both the unbind and the stop check it.
        if (connected && application != null) {
            application.unbindService(serviceConnection);
            connected = false;
            messenger = null;
        }
        if (application != null) {
            // Stopped whether or not it was bound, so a started but unbound service also ends.
            application.stopService(new Intent(application, NavService.class));
        }
    }

    /** Follows the screen and the battery while tracking runs. */
    final void registerReceiver() {
        // The flag turns repeated calls into no-ops and lets unregisterReceiver run only when
        // registration happened, since unregistering an unregistered receiver throws.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            // A battery broadcast is sticky, so registering delivers its last value at once.
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            ContextManager.getInstance().getAppInfo().application.registerReceiver(receiver, filter);
            receiverRegistered = true;
        }
    }

    private void unregisterReceiver() {
        if (receiverRegistered) {
            ContextManager.getInstance().getAppInfo().application.unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }

    final void onScreenOff() {
        // Sends only when main actually changes, so repeated screen-off events cost no messages.
        if (trackingState.main) {
            trackingState.main = false;
            sendTrackingState();
        }
    }

    final void onScreenOn() {
        // An app in the background stays not-main even with the screen on.
        if (!trackingState.main && !inBackground) {
            trackingState.main = true;
            sendTrackingState();
        }
    }

    /** Tells the service the tracking server's host and port for the udp protocol. */
    final void sendUdpServer() {
        Uri server = Uri.parse(trackingServer());
        sendAddress(TrackingCommand.udpServer, server.getHost() + ":" + server.getPort());
    }

    /** Tells the service where the tracking server takes probes over http. */
    final void sendHttpServer() {
        sendAddress(TrackingCommand.httpServer, trackingServer() + "/probe");
    }

    private void sendAddress(TrackingCommand command, String address) {
        Bundle data = new Bundle();
        // The command name is the Bundle key; the service reads each value back under the same
        // name.
        data.putString(command.name(), address);
        send(command, data);
    }

    /** The tracking server from the app's environment settings. */
    static String trackingServer() {
        return EnvironmentConfig.getInstance().getHostEnvironment().getProperty("TRACKING");
    }

    final void sendTrackingState() {
        Bundle data = new Bundle();
        data.putParcelable(TrackingCommand.gpsTrackingState.name(), trackingState);
        send(TrackingCommand.gpsTrackingState, data);
    }

    final void sendPolicies() {
        Bundle data = new Bundle();
        data.putParcelable(TrackingCommand.policies.name(), policies);
        send(TrackingCommand.policies, data);
    }

    private void send(TrackingCommand command, Bundle data) {
        // No queue: anything sent while unbound or stopping is lost, and callers resend state
        // later where needed.
        if (messenger == null || stopRequested) {
            return;
        }
        // The service indexes TrackingCommand.values() with what, so both sides must share the
        // enum's constant order.
        Message message = Message.obtain(null, command.ordinal());
        message.setData(data);
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            Logger.log(LogPriority.warn, getClass(), "tracking service gone", e);
            connected = false;
            messenger = null;
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        Bundle data = new Bundle();
        data.putParcelable(TrackingCommand.location.name(), location);
        send(TrackingCommand.location, data);
    }

    /**
     * The LocationListener interface requires these; provider changes need no action here.
     */
    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }
}
