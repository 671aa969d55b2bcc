/*
 * Captures every argument of engine.showRegion at construction (a center latitude and longitude,
 * two spans, a width and height, a border, an offset and a flag) and makes that one call when run.
 */
package com.fenvovel.map.engine;

final class CameraUpdateTask implements Runnable {

    final MapEngineController engine;
    final double latitude;
    final double longitude;
    final double span1;
    final double span2;
    final int width;
    final int height;
    final int border;
    final int offset;
    final boolean flag;

    CameraUpdateTask(MapEngineController engine, double latitude,
            double longitude, double span1, double span2, int width,
            int height, int border, int offset, boolean flag) {
        this.engine = engine;
        this.latitude = latitude;
        this.longitude = longitude;
        this.span1 = span1;
        this.span2 = span2;
        this.width = width;
        this.height = height;
        this.border = border;
        this.offset = offset;
        this.flag = flag;
    }

    /**
     * Arguments go through unchanged and in constructor order, so any change to showRegion's
     * parameter order must be mirrored here.
     */
    public final void run() {
        engine.showRegion(latitude, longitude, span1, span2, width, height,
                border, offset, flag);
    }
}
