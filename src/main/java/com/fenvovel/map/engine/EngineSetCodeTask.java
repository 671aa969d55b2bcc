/*
 * Runnable that hands the captured int value to engine.disableTurnArrow when run, the counterpart
 * of EngineSetLevelTask.
 */
package com.fenvovel.map.engine;

final class EngineSetCodeTask implements Runnable {

    final MapEngineController engine;
    final int value;

    EngineSetCodeTask(MapEngineController engine, int value) {
        this.engine = engine;
        this.value = value;
    }

    public final void run() {
        engine.disableTurnArrow(value);
    }
}
