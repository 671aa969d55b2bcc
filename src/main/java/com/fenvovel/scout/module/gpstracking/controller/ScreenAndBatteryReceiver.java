/*
 * Passes screen-off and screen-on broadcasts to the tracking controller. It turns battery
 * broadcasts into the controller's wire flag and sends the tracking state only when that flag
 * actually changes.
 */
package com.fenvovel.scout.module.gpstracking.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenAndBatteryReceiver extends BroadcastReceiver {
    final TrackingController tracker;

    ScreenAndBatteryReceiver(TrackingController trackingController) {
        this.tracker = trackingController;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            this.tracker.onScreenOff();
        } else if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
            this.tracker.onScreenOn();
        } else if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
            // battery status: 2 charging, 5 full; 3 discharging, 4 not charging
            switch (intent.getIntExtra("status", 1)) {
                // A missing status extra yields 1, and any status outside these four matches no
                // case, so the flag stays as it was. Any action other than the three checked is
                // ignored too.
                case 2:
                case 5:
                    // This guard means repeated broadcasts while the flag is already true send
                    // nothing; only a change from false to true calls sendTrackingState.
                    if (!this.tracker.trackingState.wire) {
                        this.tracker.trackingState.wire = true;
                        this.tracker.sendTrackingState();
                    }
                    return;
                case 3:
                case 4:
                    // This is the same guard in reverse: only a change from true to false sends
                    // the state.
                    if (this.tracker.trackingState.wire) {
                        this.tracker.trackingState.wire = false;
                        this.tracker.sendTrackingState();
                    }
                    return;
            }
        }
    }
}
