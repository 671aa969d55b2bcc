package com.fenvovel.map.engine;

/**
 * <p> Deferred task to set the zoom level</p>
 * 
 */
final class DeferredSetZoomLevel implements Runnable {
    
    /**
     * The {@link MapEngineController} instance
     */
    final MapEngineController engine;
    /**
     * The zoom level to set
     */
    final float value;
    final boolean flag;

    /**
     * engine must not be null; value and flag are passed on unchanged.
     */
    DeferredSetZoomLevel(MapEngineController engine, float value, boolean flag) {
        this.engine = engine;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void run() {
        engine.setZoomLevel(value, flag);
    }

}
