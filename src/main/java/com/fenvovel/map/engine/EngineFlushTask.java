/*
 * Runnable whose run makes a single call to engine.clearRoute, letting that call be queued and run
 * later.
 */
package com.fenvovel.map.engine;

final class EngineFlushTask implements Runnable {

    final MapEngineController engine;

    EngineFlushTask(MapEngineController engine) {
        this.engine = engine;
    }

    public final void run() {
        engine.clearRoute();
    }
}
