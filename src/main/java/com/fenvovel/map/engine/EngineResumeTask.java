/*
 * Runnable whose run makes a single call to engine.enableRotate; it carries no other state.
 */
package com.fenvovel.map.engine;

final class EngineResumeTask implements Runnable {

    final MapEngineController engine;

    EngineResumeTask(MapEngineController engine) {
        this.engine = engine;
    }

    public final void run() {
        engine.enableRotate();
    }
}
