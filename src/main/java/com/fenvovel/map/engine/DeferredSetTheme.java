package com.fenvovel.map.engine;

/**
 * <p> Deferred task to apply the day or night theme</p>
 * 
 */
final class DeferredSetTheme implements Runnable {

    /**
     * The {@link MapEngineController} instance
     */
    final MapEngineController engine;
    /**
     * The day or night mode
     */
    final DayNightMode marker;

    /**
     * engine must not be null; marker is passed on unchanged.
     */
    DeferredSetTheme(MapEngineController engine, DayNightMode marker) {
        this.engine = engine;
        this.marker = marker;
    }

    @Override
    public final void run() {
        engine.setTheme(marker);
    }

}
