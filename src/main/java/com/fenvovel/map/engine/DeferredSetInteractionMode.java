package com.fenvovel.map.engine;

/**
 * <p> Deferred task to set different interaction mode</p>
 * 
 */
final class DeferredSetInteractionMode implements Runnable {
    
    /**
     * The {@link MapEngineController} instance
     */
    final MapEngineController engine;
    /**
     * The interaction mode
     */
    final InteractionMode feature;

    /**
     * engine must not be null, since run calls it without a check.
     */
    DeferredSetInteractionMode(MapEngineController engine, InteractionMode feature) {
        this.engine = engine;
        this.feature = feature;
    }

    @Override
    public final void run() {
        engine.setInteractionMode(feature);
    }

}
