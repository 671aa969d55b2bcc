/*
 * Runnable that passes its byte array to engine.addConfigBytes; it keeps the reference, so edits
 * made to the array before run are seen.
 */
package com.fenvovel.map.engine;

final class ByteArrayTask implements Runnable {

    final MapEngineController engine;
    final byte[] data;

    ByteArrayTask(MapEngineController engine, byte[] data) {
        this.engine = engine;
        this.data = data;
    }

    public final void run() {
        engine.addConfigBytes(data);
    }
}
