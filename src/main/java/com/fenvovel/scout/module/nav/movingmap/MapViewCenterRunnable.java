/*
 * Turns the map surface's traffic layer on or off from the user's stored traffic setting, passing
 * the same isTrafficLayerOn value as both arguments, read from UserSettings twice.
 */
package com.fenvovel.scout.module.nav.movingmap;

import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.scout.data.store.UserSettings;

final class MapViewCenterRunnable implements Runnable {
    final MovingMapController owner;
    final GLMapSurfaceView mapSurfaceView;

    MapViewCenterRunnable(MovingMapController owner, GLMapSurfaceView mapSurfaceView) {
        this.owner = owner;
        this.mapSurfaceView = mapSurfaceView;
    }

    public final void run() {
        this.mapSurfaceView.setTrafficEnabled(UserSettings.getInstance().isTrafficLayerOn(), UserSettings.getInstance().isTrafficLayerOn());
    }
}
