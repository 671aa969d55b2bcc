/*
 * Runnable that keeps left, top, right and bottom ints plus a flag, and passes them in that order
 * to engine.showRegionForRoutes when run. ViewportTask does the same without the flag but calls
 * showRegionForRoute.
 */
package com.fenvovel.map.engine;

final class ViewportFlagTask implements Runnable {

    final MapEngineController engine;
    final int left;
    final int top;
    final int right;
    final int bottom;
    final boolean flag;

    ViewportFlagTask(MapEngineController engine, int left, int top,
            int right, int bottom, boolean flag) {
        this.engine = engine;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.flag = flag;
    }

    public final void run() {
        engine.showRegionForRoutes(left, top, right, bottom, flag);
    }
}
