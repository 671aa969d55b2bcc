/*
 * Waits 500 ms, then passes the stored display rectangle to the map surface. The field holds the
 * caller's Rect reference, so any change made to that Rect before the wait ends is what the
 * surface receives.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.graphics.Rect;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.map.engine.GLMapSurfaceView;

final class MapViewDelayedRectRunnable implements Runnable {
    final MovingMapController owner;
    final GLMapSurfaceView mapSurfaceView;
    final Rect displayRect;

    MapViewDelayedRectRunnable(MovingMapController owner, GLMapSurfaceView mapSurfaceView, Rect displayRect) {
        this.owner = owner;
        this.mapSurfaceView = mapSurfaceView;
        this.displayRect = displayRect;
    }

    public final void run() {
        try {
            // An interrupt cuts the wait short; it is logged at debug level and the rectangle is
            // still applied.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            Logger.log(LogPriority.debug, MovingMapController.class, "failed", e);
        }
        this.mapSurfaceView.setDisplayRect(this.displayRect);
    }
}
