package com.fenvovel.map.engine;

/**
 * <p> Deferred task to set multiple zoom values</p>
 * 
 */
final class DeferredSetZoomValues implements Runnable {

    /**
     * The {@link MapEngineController} instance
     */
    final MapEngineController engine;
    /**
     * The zoom values
     */
    final double[] values;
    final boolean flag;

    /**
     * values is held by reference, so changes the caller makes before run are seen by
     * setZoomValues.
     */
    DeferredSetZoomValues(MapEngineController engine, double[] values,
            boolean flag) {
        this.engine = engine;
        this.values = values;
        this.flag = flag;
    }

    @Override
    public final void run() {
        engine.setZoomValues(values, flag);
    }

}
