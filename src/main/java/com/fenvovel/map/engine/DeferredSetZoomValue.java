package com.fenvovel.map.engine;

/**
 * <p> Deferred task to set the zoom value at an index</p>
 * 
 */
final class DeferredSetZoomValue implements Runnable {

    /**
     * The {@link MapEngineController} instance
     */
    final MapEngineController engine;
    /**
     * The index of zoom level to set
     */
    final int index;
    /**
     * The value to set at the index
     */
    final double value;
    final boolean flag;

    /**
     * index is not checked here; it is passed to setZoomValue together with value and flag as
     * given.
     */
    DeferredSetZoomValue(MapEngineController engine, int index, double value,
            boolean flag) {
        this.engine = engine;
        this.index = index;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void run() {
        engine.setZoomValue(index, value, flag);
    }

}
