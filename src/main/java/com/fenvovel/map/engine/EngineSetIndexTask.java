/*
 * Runnable that hands the captured int type to engine.removeAnnotationsOfType when run, with no
 * checks of its own.
 */
package com.fenvovel.map.engine;

final class EngineSetIndexTask implements Runnable {

    final MapEngineController engine;
    final int type;

    EngineSetIndexTask(MapEngineController engine, int type) {
        this.engine = engine;
        this.type = type;
    }

    public final void run() {
        engine.removeAnnotationsOfType(type);
    }
}
