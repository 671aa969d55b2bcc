package com.fenvovel.map.engine;

/**
 * <p> Deferred task to add config for map view</p>
 * 
 */
final class DeferredAddConfig implements Runnable {

    /**
     * The {@link MapEngineController} instance
     */
    final MapEngineController engine;
    /**
     * The config
     */
    final String text;

    /**
     * engine must not be null; text is passed on as given.
     */
    DeferredAddConfig(MapEngineController engine, String text) {
        this.engine = engine;
        this.text = text;
    }

    @Override
    public final void run() {
        engine.addConfig(text);
    }

}
