package com.fenvovel.scout.module.map;

/**
 * Runnable that invalidates the mini POI area.
 *
 */
final class MiniPoiInvalidateRunnable implements Runnable {

    /**
     * The controller whose miniPoiContainer is redrawn.
     */
    final MapPoiController controller;

    /**
     * Creates a runnable.
     */
    MiniPoiInvalidateRunnable(final MapPoiController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Only marks the view for redraw, so it must run on the UI thread.
        this.controller.miniPoiContainer.invalidate();
    }

}
