package com.fenvovel.map.engine;

/**
 * <p> Deferred task to set the annotation mode</p>
 * 
 */
final class DeferredSetAnnotationMode implements Runnable {

    /**
     * The {@link MapEngineController} instance
     */
    final MapEngineController engine;
    /**
     * The annotation mode to set
     */
    final AnnotationMode region;
    final boolean flag;

    /**
     * engine must not be null; region and flag are passed on unchanged.
     */
    DeferredSetAnnotationMode(MapEngineController engine,
            AnnotationMode region, boolean flag) {
        this.engine = engine;
        this.region = region;
        this.flag = flag;
    }

    @Override
    public final void run() {
        engine.setAnnotationMode(region, flag);
    }
}
