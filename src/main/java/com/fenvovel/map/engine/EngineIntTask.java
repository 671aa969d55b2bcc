/*
 * Runnable that passes the layer number given at construction to engine.enableAnnotationLayer when
 * run.
 */
package com.fenvovel.map.engine;

final class EngineIntTask implements Runnable {

    final MapEngineController engine;
    final int layer;

    EngineIntTask(MapEngineController engine, int layer) {
        this.engine = engine;
        this.layer = layer;
    }

    public final void run() {
        engine.enableAnnotationLayer(layer);
    }
}
