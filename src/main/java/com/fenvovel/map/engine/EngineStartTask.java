/*
 * Runnable whose run makes a single call to engine.setTouchMode, with no arguments.
 */
package com.fenvovel.map.engine;

final class EngineStartTask implements Runnable {

    final MapEngineController engine;

    EngineStartTask(MapEngineController engine) {
        this.engine = engine;
    }

    public final void run() {
        engine.setTouchMode();
    }
}
