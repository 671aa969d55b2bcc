/*
 * Runs as a bound service whose Messenger feeds handleMessage and then onCommand, all on the main
 * looper. Location messages fill GpsLocationBuffer while the app is in front, a new first policy
 * starts the report timer, and the other commands store state or addresses in TrackingConfig. Each
 * timer tick drains the buffer, builds a payload and uploads it on a fresh thread, then rearms the
 * timer. The timer chain starts only from a policies message and ends in onDestroy.
 */
package com.fenvovel.scout.module.gpstracking.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.module.gpstracking.vo.GpsTrackingState;
import com.fenvovel.scout.module.gpstracking.vo.Policies;
import com.fenvovel.scout.module.gpstracking.vo.Policy;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * The tracking service: takes the controller's messages (TrackingCommand ordinals), keeps the GPS
 * fixes the current policy allows, and sends them as one binary payload every report interval to
 * the tracking server, when one is configured (httpAddress).
 */
public class NavService extends Service {
    /**
     * Used when there is no policy or its rInterval is zero or negative.
     */
    private static final int DEFAULT_INTERVAL_SECONDS = 60;

    /**
     * Bound to the main looper, so commands and report ticks run on one thread and share the
     * buffer without locking.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.what must be a TrackingCommand ordinal, as the controller's send writes it.
            onCommand(TrackingCommand.values()[msg.what], msg.getData());
        }
    };
    private final Messenger messenger = new Messenger(handler);
    /**
     * Replaced whole by each gpsTrackingState message; onCommand reads its main flag for every
     * fix.
     */
    private GpsTrackingState trackingState = new GpsTrackingState();
    private final Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            report();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Puts the application context into the shared TrackingConfig singleton for the rest of
        // the package.
        TrackingConfig.getInstance().context = getApplicationContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients talk to the service only by sending Messages to this binder.
        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        // Drops the pending tick so no report runs after the service is destroyed.
        handler.removeCallbacks(reportTask);
        super.onDestroy();
    }

    private void onCommand(TrackingCommand command, Bundle data) {
        // Needed to unparcel app classes such as Policies and GpsTrackingState from the Bundle.
        data.setClassLoader(getClassLoader());
        switch (command) {
            case location:
                Location location = data.getParcelable(TrackingCommand.location.name());
                // Fixes are kept only while main is true; others are discarded, not deferred.
                if (location != null && trackingState.main) {
                    GpsLocationBuffer.getInstance().recordLocation(location);
                }
                break;
            case policies:
                Policies policies = data.getParcelable(TrackingCommand.policies.name());
                // The report timer starts again only for a policy that differs from the one in force.
                if (policies != null && !policies.gPolicies.isEmpty()
                        && !policies.gPolicies.get(0).equals(GpsLocationBuffer.getInstance().policy)) {
                    // Only the first gPolicy is used.
                    GpsLocationBuffer.getInstance().policy = policies.gPolicies.get(0);
                    scheduleReport();
                }
                break;
            case gpsTrackingState:
                GpsTrackingState state = data.getParcelable(TrackingCommand.gpsTrackingState.name());
                if (state != null) {
                    trackingState = state;
                }
                break;
            case httpServer:
                // May be null when the key is missing; report then sends nothing.
                TrackingConfig.getInstance().httpAddress = data.getString(TrackingCommand.httpServer.name());
                break;
            case udpServer:
                TrackingConfig.getInstance().udpAddress = data.getString(TrackingCommand.udpServer.name());
                break;
        }
    }

    /**
     * Removes the pending tick first, so at most one is ever queued. Example: rInterval 30 gives
     * 30000 ms; 0 gives 60000 ms.
     */
    private void scheduleReport() {
        handler.removeCallbacks(reportTask);
        Policy policy = GpsLocationBuffer.getInstance().policy;
        int seconds = policy == null || policy.rInterval <= 0 ? DEFAULT_INTERVAL_SECONDS : policy.rInterval;
        handler.postDelayed(reportTask, seconds * 1000L);
    }

    private void report() {
        final String address = TrackingConfig.getInstance().httpAddress;
        // Without a policy or an address the buffer is left undrained, so fixes wait for a later
        // tick.
        if (GpsLocationBuffer.getInstance().policy != null && address != null) {
            final List<Location> locations = GpsLocationBuffer.getInstance().drainLocations();
            // The drained fixes are not put back, so when no payload is built they are not sent.
            final byte[] payload = PayloadBuilder.buildPayload(this, locations, null);
            if (payload != null) {
                // The upload runs off the main thread; Android throws NetworkOnMainThreadException
                // for network I/O there.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        post(address, payload);
                    }
                }, "GpsTrackingUpload").start();
            }
        }
        // Rearmed on every tick, whatever happened above, which keeps the reports periodic.
        scheduleReport();
    }

    /**
     * Reading the response code completes the request; failures are only logged and the payload is
     * not retried.
     */
    private static void post(String address, byte[] payload) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream out = connection.getOutputStream();
            out.write(payload);
            out.close();
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            Logger.log(LogPriority.warn, NavService.class, "tracking upload failed", e);
        }
    }
}
