/*
 * Runnable that captures the arguments of engine.setMultipleRoutes (a raw route list, an index, a
 * Rect, a margin and a flag) and makes that call when run.
 */
package com.fenvovel.map.engine;

import android.graphics.Rect;

import java.util.ArrayList;

final class RectAnnotationListTask implements Runnable {

    final MapEngineController engine;
    /**
     * Raw ArrayList; the list and the Rect are held by reference, so changes made before run are
     * seen.
     */
    final ArrayList routes;
    final int index;
    final Rect rect;
    final int margin;
    final boolean flag;

    RectAnnotationListTask(MapEngineController engine, ArrayList routes, int index,
            Rect rect, int margin, boolean flag) {
        this.engine = engine;
        this.routes = routes;
        this.index = index;
        this.rect = rect;
        this.margin = margin;
        this.flag = flag;
    }

    public final void run() {
        engine.setMultipleRoutes(routes, index, rect, margin, flag);
    }
}
