package com.fenvovel.map.engine;

/**
 * <p> Deferred task to set map overlay visibility</p>
 * 
 */
final class DeferredSetOverlayVisible implements Runnable {
    
    /**
     * The {@link MapEngineController} instance
     */
    final MapEngineController engine;
    /**
     * If overlay is visible
     */
    final boolean flag;

    /**
     * engine must not be null, since run calls it without a check.
     */
    DeferredSetOverlayVisible(MapEngineController engine, boolean flag) {
        this.engine = engine;
        this.flag = flag;
    }

    @Override
    public final void run() {
        engine.setOverlayVisible(flag);
    }

}
