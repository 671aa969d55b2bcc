/*
 * Runnable that hands the captured int value to engine.enableTurnArrow when run, the counterpart
 * of EngineSetCodeTask.
 */
package com.fenvovel.map.engine;

final class EngineSetLevelTask implements Runnable {

    final MapEngineController engine;
    final int value;

    EngineSetLevelTask(MapEngineController engine, int value) {
        this.engine = engine;
        this.value = value;
    }

    public final void run() {
        engine.enableTurnArrow(value);
    }
}
