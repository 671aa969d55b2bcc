/*
 * Runnable that passes the captured String array to engine.setStringList when run. The array
 * reference is kept, not copied.
 */
package com.fenvovel.map.engine;

final class StringArrayTask implements Runnable {

    final MapEngineController engine;
    final String[] name;

    StringArrayTask(MapEngineController engine, String[] name) {
        this.engine = engine;
        this.name = name;
    }

    public final void run() {
        engine.setStringList(name);
    }
}
