/*
 * Waits 500 ms on whichever thread runs it, then places the vehicle at the given location on the
 * map view and switches the vehicle marker to sprite mode. An interrupted wait is logged at debug
 * level and skips both view updates.
 */
package com.fenvovel.scout.module.map;

import android.location.Location;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.map.engine.AnnotationMode;
import com.fenvovel.map.engine.GLMapSurfaceView;

final class VehicleSpriteRunnable implements Runnable {

    final MapActivity activity;
    final GLMapSurfaceView view;
    final Location location;

    VehicleSpriteRunnable(MapActivity activity, GLMapSurfaceView view, Location location) {
        this.activity = activity;
        this.view = view;
        this.location = location;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(500);
            view.setVehicleLocation(location, true, true);
            view.setVehicleMode(AnnotationMode.sprite);
        } catch (InterruptedException e) {
            Logger.log(LogPriority.debug, MapActivity.class, "failed", e);
        }
    }
}
