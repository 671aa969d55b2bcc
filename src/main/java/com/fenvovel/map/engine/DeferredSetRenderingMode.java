package com.fenvovel.map.engine;

/**
 * <p> Deferred task to set the rendering mode for a heading mode</p>
 * 
 */
final class DeferredSetRenderingMode implements Runnable {
    
    /**
     * The {@link MapEngineController} instance
     */
    final MapEngineController engine;
    /**
     * The heading mode to display the map
     */
    final MapHeadingMode position;
    /**
     * The value to pass on
     */
    final double value;

    /**
     * engine must not be null; position and value are passed on unchanged.
     */
    DeferredSetRenderingMode(MapEngineController engine, MapHeadingMode position, double value) {
        this.engine = engine;
        this.position = position;
        this.value = value;
    }

    @Override
    public final void run() {
        engine.setRenderingMode(position, value);
    }
}
