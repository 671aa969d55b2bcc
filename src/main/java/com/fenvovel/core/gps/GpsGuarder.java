/*
 * Holds the single GPS watchdog. start and stop manage a daemon timer that runs GpsCheckTask, and
 * the package-private fields are the state that task reads and updates between runs.
 * restartGpsProvider performs the provider restart the task requests.
 */
package com.fenvovel.core.gps;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;

import java.util.Timer;

final class GpsGuarder
{
    private static GpsGuarder instance;
    boolean paused;
    /**
     * Epoch millis of the last restart. It is 0 until the first restart, so that one is never
     * throttled.
     */
    long lastRestartMillis;
    int gpsState;
    int shortGapCount;
    int longGapCount;
    Timer timer;

    static {
        instance = new GpsGuarder();
    }

    public static GpsGuarder getInstance() {
        return instance;
    }

    /** Starts checking the GPS fixes every CHECK_PERIOD_MILLIS, from the LOW state. */
    synchronized void start() {
        // A second start while running is ignored, so state and counters are reset only after stop
        // has cleared the timer.
        if (timer == null) {
            gpsState = GpsGuarderState.LOW;
            shortGapCount = 0;
            longGapCount = 0;
            // A daemon thread, so a running guarder does not keep the process alive.
            timer = new Timer("GpsGuarder", true);
            timer.schedule(new GpsCheckTask(this), CHECK_PERIOD_MILLIS, CHECK_PERIOD_MILLIS);
        }
    }

    /** Stops the checks. */
    synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private static final long CHECK_PERIOD_MILLIS = 10000L;

    // Stops GPS and network updates, waits two seconds, then starts them again
    void restartGpsProvider() {
        final LocationService service = LocationService.getInstance();
        ContextManager.getInstance();
        // Without location permission nothing is stopped or started. With it, the calling thread
        // (the check timer, when GpsCheckTask calls) sleeps for the two seconds.
        if (ContextManager.hasLocationPermission()) {
            service.stopGpsUpdates(false);
            service.stopNetworkUpdates();
            try {
                Thread.sleep(2000L);
            }
            catch (Throwable e) {
                Logger.log(LogPriority.debug, service.getClass(), "restartGpsProvider", e);
            }
            service.startGpsUpdates(false);
            service.startNetworkUpdates();
        }
    }
}
