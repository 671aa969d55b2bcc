/*
 * Runnable that looks up the map surface view through the controller's activity and, when its
 * animate flag is set, applies the stored zoom level to that view with animation.
 */
package com.fenvovel.scout.module.map;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.map.engine.GLMapSurfaceView;

final class MapZoomRunnable implements Runnable {
    private final boolean animate;
    private final float zoomLevel;
    private final MapPoiController controller;

    MapZoomRunnable(final MapPoiController controller, final float zoomLevel) {
        this.controller = controller;
        this.animate = false;
        this.zoomLevel = zoomLevel;
    }

    @Override
    public final void run() {
        // The view is fetched on every run rather than kept, and the cast assumes the
        // commonMapSurfaceView id belongs to a GLMapSurfaceView.
        GLMapSurfaceView mapView = (GLMapSurfaceView) this.controller.activity.findViewById(R.id.commonMapSurfaceView);
        if (this.animate) {
            mapView.setZoomLevel(this.zoomLevel, true);
        }
    }
}
