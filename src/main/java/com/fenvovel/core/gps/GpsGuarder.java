package com.fenvovel.core.gps;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;

import java.util.Timer;

/**
 * Shared GPS watchdog state, read and updated by GpsCheckTask.
 */
final class GpsGuarder
{
    private static GpsGuarder instance;
    boolean paused;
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

    // Stops GPS and network updates, waits two seconds, then starts them again
    void restartGpsProvider() {
        final LocationService service = LocationService.getInstance();
        ContextManager.getInstance();
        // Without location permission nothing is stopped or restarted.
        if (ContextManager.hasLocationPermission()) {
            service.stopGpsUpdates(false);
            service.stopNetworkUpdates();
            try {
                // Blocks the calling thread for two seconds, so this must not run on the UI
                // thread.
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
