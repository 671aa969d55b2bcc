package com.fenvovel.scout.module.nav.movingmap;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touch events to the MovingMapActivity on API 21 and above without consuming them.
 */
public final class MovingMapTouchListener implements View.OnTouchListener {
    final MovingMapActivity activity;

    public MovingMapTouchListener(MovingMapActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        // Below API 21 the event is ignored and only the false return applies.
        if(Build.VERSION.SDK_INT >= 21) {
            MovingMapActivity.handleViewTouch(v, event);
        }
        // Returning false leaves the event unconsumed for the view and its parents.
        return false;
    }
}
