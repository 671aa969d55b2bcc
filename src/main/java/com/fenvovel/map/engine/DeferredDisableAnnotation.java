package com.fenvovel.map.engine;

/**
 * <p> Deferred task to disable an annotation</p>
 * 
 */
final class DeferredDisableAnnotation implements Runnable {

    /**
     * The {@link MapEngineController} instance
     */
    final MapEngineController engine;
    /**
     * The timestamp to pass on
     */
    final long timestamp;

    /**
     * engine must not be null, since run calls it without a check.
     */
    DeferredDisableAnnotation(MapEngineController engine, long timestamp) {
        this.engine = engine;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        engine.disableAnnotation(timestamp);
    }    
}
