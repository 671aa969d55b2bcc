/*
 * Runnable that keeps a width and a height and passes them, in that order, to
 * engine.applyViewConfig when run.
 */
package com.fenvovel.map.engine;

final class EngineSizeTask implements Runnable {

    final MapEngineController engine;
    final int width;
    final int height;

    EngineSizeTask(MapEngineController engine, int width, int height) {
        this.engine = engine;
        this.width = width;
        this.height = height;
    }

    public final void run() {
        engine.applyViewConfig(width, height);
    }
}
