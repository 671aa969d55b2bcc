/*
 * After a 500 ms pause, resets the activity's zoom state and configures the map surface: the given
 * heading render mode, the reset zoom level with true as the second argument, the car vehicle
 * annotation, and the nav view config file.
 */
package com.fenvovel.scout.module.nav.movingmap;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.map.engine.AnnotationMode;
import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.map.engine.MapHeadingMode;

final class MapRenderSetupRunnable implements Runnable {
    final MovingMapController owner;
    final GLMapSurfaceView mapSurfaceView;
    final MapHeadingMode mode;

    MapRenderSetupRunnable(MovingMapController owner, GLMapSurfaceView mapSurfaceView, MapHeadingMode mode) {
        this.owner = owner;
        this.mapSurfaceView = mapSurfaceView;
        this.mode = mode;
    }

    public final void run() {
        try {
            // Blocks the calling thread for half a second; an interrupt is logged at debug level
            // and setup carries on, and the catch leaves the thread's interrupt status cleared.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            Logger.log(LogPriority.debug, MovingMapController.class, "failed", e);
        }
        // The reset must come before the zoom read below, so the surface gets the reset level
        // rather than an earlier one.
        this.owner.activity.zoomState.reset();
        this.mapSurfaceView.setRenderMode(this.mode);
        this.mapSurfaceView.setZoomLevel(this.owner.activity.zoomState.getZoomLevel(), true);
        this.mapSurfaceView.setVehicleMode(AnnotationMode.car);
        this.mapSurfaceView.loadConfig("config_nav_view.json");
    }
}
