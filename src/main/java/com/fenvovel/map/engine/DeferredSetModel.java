package com.fenvovel.map.engine;

/**
 * <p> Deferred task to set model data</p>
 * 
 */
final class DeferredSetModel implements Runnable {

	/**
     * The {@link MapEngineController} instance
     */
    final MapEngineController engine;
    /**
     * The model data
     */
    final byte[] data;
    /**
     * The model name
     */
    final String name;

    /**
     * data is held by reference, so changes the caller makes before run are seen by setModel.
     */
    DeferredSetModel(MapEngineController engine, byte[] data, String name) {
        this.engine = engine;
        this.data = data;
        this.name = name;
    }

    @Override
    public final void run() {
        engine.setModel(data, name);
    }
}
