/*
 * Looks up the common map surface view by id, then logs the zoom level captured at construction
 * through MovingMapController.logZoomLevel.
 */
package com.fenvovel.scout.module.nav.movingmap;

import com.fenvovel.app.android.cingular.R;

final class MapZoomRunnable implements Runnable {
    final MovingMapController owner;
    final float level;

    MapZoomRunnable(MovingMapController owner, float level) {
        this.owner = owner;
        this.level = level;
    }

    public final void run() {
        this.owner.activity.findViewById(R.id.commonMapSurfaceView);
        MovingMapController.logZoomLevel(level);
    }
}
