package com.fenvovel.map.engine;

/**
 * <p> Deferred task to select the annotation</p>
 * 
 */
final class DeferredSelectAnnotation implements Runnable {

    /**
     * The {@link MapEngineController} instance
     */
    final MapEngineController engine;
    /**
     * The selected annotation
     */
    final GLMapAnnotation annotation;
    
    /**
     * engine must not be null; the annotation is held by reference.
     */
    DeferredSelectAnnotation(MapEngineController engine, GLMapAnnotation annotation) {
        this.engine = engine;
        this.annotation = annotation;
    }

    @Override
    public final void run() {
        engine.selectAnnotation(annotation);
    }
}
