/*
 * Runnable whose run makes a single call to engine.disableRotate, the counterpart of
 * EngineResumeTask.
 */
package com.fenvovel.map.engine;

final class EngineStopTask implements Runnable {

    final MapEngineController engine;

    EngineStopTask(MapEngineController engine) {
        this.engine = engine;
    }

    public final void run() {
        engine.disableRotate();
    }
}
