/*
 * Scheduled by GpsGuarder.start, this task runs every 10 s and grades GPS health by moving the
 * guarder's gpsState between LOW, MEDIUM and HIGH. It restarts the GPS and network providers when
 * fixes go stale or when the last GPS status event is 2. It reads the last location and status
 * event from LocationService's gpsListener. It reads and updates the guarder's state, gap counters
 * and lastRestartMillis between runs. Each restart goes through restartGpsProvider, which blocks
 * this thread for about two seconds.
 */
package com.fenvovel.core.gps;

import android.location.Location;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;

import java.util.TimerTask;

final class GpsCheckTask extends TimerTask
{
    final GpsGuarder guarder;

    GpsCheckTask(final GpsGuarder guarder) {
        super();
        this.guarder = guarder;
    }

    @Override
    public final void run() {
        final LocationForwarder gpsListener = LocationService.getInstance().gpsListener;
        if (gpsListener != null) {
            final Location location = gpsListener.lastLocation;
            // A GPS fix under 30 s old raises the state one step per run. Because of the else-if,
            // going from LOW to HIGH takes two fresh checks, about 20 s at the 10 s period. Each
            // promotion clears one gap counter.
            if (location != null && "gps".equals(location.getProvider()) && System.currentTimeMillis() - location.getTime() < 30000L) {
                if (this.guarder.gpsState == GpsGuarderState.LOW) {
                    this.guarder.gpsState = GpsGuarderState.MEDIUM;
                    this.guarder.longGapCount = 0;
                }
                else if (this.guarder.gpsState == GpsGuarderState.MEDIUM) {
                    this.guarder.gpsState = GpsGuarderState.HIGH;
                    this.guarder.shortGapCount = 0;
                }
            }
            // Status event 2 forces a restart whatever the fix age, unless the guarder is paused.
            // Restarts are spaced more than 15 s apart, so a request inside that window only logs
            // the gap. Since lastRestartMillis starts at 0, the first request always restarts.
            if (gpsListener.gpsStatusEvent == 2 && !this.guarder.paused) {
                if (System.currentTimeMillis() - this.guarder.lastRestartMillis > 15000L) {
                    Logger.log(LogPriority.debug, this.guarder.getClass(), "GpsGuarder, restartGpsProvider");
                    this.guarder.restartGpsProvider();
                    this.guarder.lastRestartMillis = System.currentTimeMillis();
                }
                else {
                    Logger.log(LogPriority.debug, this.guarder.getClass(), "GpsGuarder, restart time gap: " + (System.currentTimeMillis() - this.guarder.lastRestartMillis));
                }
            }
            // Only a location from the gps provider is graded further, so network locations stored
            // by the forwarder never touch the counters. GpsGuarderStateMap.cases maps the state
            // to branch 1 or 2; a state mapping to neither does nothing here.
            if (location != null && "gps".equals(location.getProvider())) {
                switch (GpsGuarderStateMap.cases[this.guarder.gpsState - 1]) {
                    case 1: {
                        // Branch 1 counts a fix 30 s or older as a short gap. The counter grows on
                        // every stale check, even when paused or when the restart is throttled.
                        if (System.currentTimeMillis() - location.getTime() >= 30000L) {
                            if (!this.guarder.paused) {
                                if (System.currentTimeMillis() - this.guarder.lastRestartMillis > 15000L) {
                                    Logger.log(LogPriority.debug, this.guarder.getClass(), "GpsGuarder, restartGpsProvider");
                                    this.guarder.restartGpsProvider();
                                    this.guarder.lastRestartMillis = System.currentTimeMillis();
                                }
                                else {
                                    Logger.log(LogPriority.debug, this.guarder.getClass(), "GpsGuarder, restart time gap: " + (System.currentTimeMillis() - this.guarder.lastRestartMillis));
                                }
                            }
                            final GpsGuarder guarder = this.guarder;
                            ++guarder.shortGapCount;
                        }
                        // Four stale checks push the count past 3 and drop the state to MEDIUM,
                        // for example counts 1, 2, 3, 4 over about 40 s.
                        if (this.guarder.shortGapCount > 3) {
                            this.guarder.shortGapCount = 0;
                            this.guarder.gpsState = GpsGuarderState.MEDIUM;
                            break;
                        }
                        break;
                    }
                    case 2: {
                        // Branch 2 uses a 600 s staleness limit with the same throttled restart,
                        // and counts long gaps instead.
                        if (System.currentTimeMillis() - location.getTime() >= 600000L) {
                            if (!this.guarder.paused) {
                                if (System.currentTimeMillis() - this.guarder.lastRestartMillis > 15000L) {
                                    Logger.log(LogPriority.debug, this.guarder.getClass(), "GpsGuarder, restartGpsProvider");
                                    this.guarder.restartGpsProvider();
                                    this.guarder.lastRestartMillis = System.currentTimeMillis();
                                }
                                else {
                                    Logger.log(LogPriority.debug, this.guarder.getClass(), "GpsGuarder, restart time gap: " + (System.currentTimeMillis() - this.guarder.lastRestartMillis));
                                }
                            }
                            final GpsGuarder guarder2 = this.guarder;
                            ++guarder2.longGapCount;
                        }
                        // After four such checks the state falls to LOW and the long counter is
                        // cleared.
                        if (this.guarder.longGapCount > 3) {
                            this.guarder.longGapCount = 0;
                            this.guarder.gpsState = GpsGuarderState.LOW;
                            break;
                        }
                        break;
                    }
                }
            }
        }
    }
}
