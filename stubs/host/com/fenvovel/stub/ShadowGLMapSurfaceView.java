/*
 * Stand-in for the map engine's camera in the host: the engine never gets a surface there, so it has no
 * camera to ask. The map view keeps the centre and zoom it was last given (setCenterWithZoom) and, once laid
 * out, projects screen points around that centre, at 0.5 m a pixel at zoom 0, twice as much each zoom level up.
 */
package com.fenvovel.stub;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.engine.GLMapSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(GLMapSurfaceView.class)
public class ShadowGLMapSurfaceView extends ShadowSurfaceView {
    @RealObject
    private GLMapSurfaceView view;
    private LatLon center;
    private float zoom;

    @Implementation
    protected void setCenterWithZoom(LatLon latlon, float zoomLevel) {
        center = latlon;
        zoom = zoomLevel;
        reflector(Real.class, view).setCenterWithZoom(latlon, zoomLevel);
    }

    @Implementation
    protected float getZoomLevel() {
        return center != null ? zoom : reflector(Real.class, view).getZoomLevel();
    }

    @Implementation
    protected double[] getLatLon(int x, int y) {
        if (center == null || view.getWidth() == 0 || view.getHeight() == 0) {
            // No camera yet, or the view is not laid out: as the engine, no point to give.
            return reflector(Real.class, view).getLatLon(x, y);
        }
        double metres = 0.5 * Math.pow(2, zoom);
        double north = (view.getHeight() / 2.0 - y) * metres, east = (x - view.getWidth() / 2.0) * metres;
        double lat = center.lat + north / 111320.0;
        double lon = center.lon + east / (111320.0 * Math.cos(Math.toRadians(center.lat)));
        return new double[] {lat, lon, 0};
    }

    @ForType(GLMapSurfaceView.class)
    interface Real {
        @Direct
        void setCenterWithZoom(LatLon latlon, float zoomLevel);

        @Direct
        float getZoomLevel();

        @Direct
        double[] getLatLon(int x, int y);
    }
}
