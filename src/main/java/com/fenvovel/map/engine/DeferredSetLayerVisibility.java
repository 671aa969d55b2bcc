package com.fenvovel.map.engine;

/**
 * <p> Deferred task to set layer visibility</p>
 * 
 */
final class DeferredSetLayerVisibility implements Runnable {
    
    /**
     * The {@link MapEngineController} instance
     */
    final MapEngineController engine;
    /**
     * If the layer is visible
     */
    final boolean enabled;
    /**
     * If the layer is animated
     */
    final boolean animated;
    /**
     * If the animated is smooth
     */
    final boolean smooth;
    final boolean forced;
    final boolean immediate;

    /**
     * All five flags are captured here. run passes them on unchanged.
     */
    DeferredSetLayerVisibility(MapEngineController engine, boolean enabled,
            boolean animated, boolean smooth, boolean forced, boolean immediate) {
        this.engine = engine;
        this.enabled = enabled;
        this.animated = animated;
        this.smooth = smooth;
        this.forced = forced;
        this.immediate = immediate;
    }

    @Override
    public final void run() {
        // The order must match setLayerVisibility. All five are booleans, so a swap still
        // compiles.
        engine.setLayerVisibility(enabled, animated, smooth, forced, immediate);
    }

}
