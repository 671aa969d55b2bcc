/*
 * Runnable posted to the UI thread when the map zoom changes. It looks up the map view and applies
 * the captured zoom only when enabled is set, which the constructor fixes to false.
 */
package com.fenvovel.scout.module.nav.turnmap;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.map.engine.GLMapSurfaceView;

final class MapRefreshTask implements Runnable {
    final TurnMapPagerController pager;
    final boolean enabled;
    final float zoom;

    MapRefreshTask(TurnMapPagerController pager, float zoom) {
        this.pager = pager;
        this.enabled = false;
        this.zoom = zoom;
    }

    @Override
    public final void run() {
        GLMapSurfaceView mapView = (GLMapSurfaceView)pager.activity.findViewById(R.id.commonMapSurfaceView);
        if(this.enabled) {
            mapView.setZoom(this.zoom, true);
        }
    }
}
