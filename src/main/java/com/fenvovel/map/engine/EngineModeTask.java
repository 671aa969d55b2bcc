/*
 * Runnable that passes the layer number given at construction to engine.disableAnnotationLayer
 * when run, the counterpart of EngineIntTask.
 */
package com.fenvovel.map.engine;

final class EngineModeTask implements Runnable {

    final MapEngineController engine;
    final int layer;

    EngineModeTask(MapEngineController engine, int layer) {
        this.engine = engine;
        this.layer = layer;
    }

    public final void run() {
        engine.disableAnnotationLayer(layer);
    }
}
