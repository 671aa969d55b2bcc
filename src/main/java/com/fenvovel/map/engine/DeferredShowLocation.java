package com.fenvovel.map.engine;

import android.graphics.Rect;
import android.location.Location;

/**
 * <p> Deferred task to show specified location</p>
 * 
 */
final class DeferredShowLocation implements Runnable {

    /**
     * The {@link MapEngineController} instance
     */
    final MapEngineController engine;
    /**
     * The Location to display
     */
    final Location location;
    /**
     * The heading mode to display the location
     */
    final MapHeadingMode bounds;
    /**
     * The scale to display the location
     */
    final float scale;
    final Rect rect;
    final int x;
    final int y;
    final int width;
    final int height;
    final boolean flag;

    /**
     * location and rect are held by reference, so changes made before run are seen by
     * showLocation.
     */
    DeferredShowLocation(MapEngineController engine, Location location,
            MapHeadingMode bounds, float scale, Rect rect, int x, int y,
            int width, int height, boolean flag) {
        this.engine = engine;
        this.location = location;

        this.bounds = bounds;
        this.scale = scale;
        this.rect = rect;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // The order must match showLocation. x, y, width and height are all ints, so a swap still
        // compiles.
        engine.showLocation(location, bounds, scale, rect, x, y, width,
                height, flag);
    }

}
