/*
 * Runnable that passes the captured long id to engine.enableAnnotation when run, with no other
 * state.
 */
package com.fenvovel.map.engine;

final class LongTask implements Runnable {

    final MapEngineController engine;
    final long id;

    LongTask(MapEngineController engine, long id) {
        this.engine = engine;
        this.id = id;
    }

    public final void run() {
        engine.enableAnnotation(id);
    }
}
