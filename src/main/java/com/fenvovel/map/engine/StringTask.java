/*
 * Runnable that passes the captured String to engine.highlightRoute when run, with no checks of
 * its own.
 */
package com.fenvovel.map.engine;

final class StringTask implements Runnable {

    final MapEngineController engine;
    final String name;

    StringTask(MapEngineController engine, String name) {
        this.engine = engine;
        this.name = name;
    }

    public final void run() {
        engine.highlightRoute(name);
    }
}
