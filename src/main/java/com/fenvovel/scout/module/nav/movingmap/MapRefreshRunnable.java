/*
 * Applies the activity's current zoom level to the map surface, passing false as the second
 * argument, then logs that same level through MovingMapController.logZoomLevel; zoomState is read
 * once for each step.
 */
package com.fenvovel.scout.module.nav.movingmap;

import com.fenvovel.map.engine.GLMapSurfaceView;

final class MapRefreshRunnable implements Runnable {
    final MovingMapController owner;
    final GLMapSurfaceView mapSurfaceView;

    MapRefreshRunnable(MovingMapController owner, GLMapSurfaceView mapSurfaceView) {
        this.owner = owner;
        this.mapSurfaceView = mapSurfaceView;
    }

    public final void run() {
        this.mapSurfaceView.setZoomLevel(this.owner.activity.zoomState.getZoomLevel(), false);
        MovingMapController.logZoomLevel(this.owner.activity.zoomState.getZoomLevel());
    }
}
