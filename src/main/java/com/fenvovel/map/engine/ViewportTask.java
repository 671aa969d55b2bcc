/*
 * Runnable that keeps four edge values (left, top, right and bottom) and passes them in that order
 * to engine.showRegionForRoute when run.
 */
package com.fenvovel.map.engine;

final class ViewportTask implements Runnable {

    final MapEngineController engine;
    final int left;
    final int top;
    final int right;
    final int bottom;

    ViewportTask(MapEngineController engine, int left, int top, int right,
            int bottom) {
        this.engine = engine;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final void run() {
        engine.showRegionForRoute(left, top, right, bottom);
    }
}
