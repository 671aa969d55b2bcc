/*
 * TimerTask that, each time the Timer fires it, posts an ExpandSlideRunnable built from this task
 * onto the MapActivity's UI thread.
 */
package com.fenvovel.scout.module.map;

import java.util.Timer;
import java.util.TimerTask;

final class UiThreadTimerTask extends TimerTask {
    final MapActivity activity;
    final Timer timer;

    UiThreadTimerTask(MapActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new ExpandSlideRunnable(this));
    }
}
