/*
 * Runnable that calls the controller's updatePanelPadding when run, so the padding update can be
 * posted and done later.
 */
package com.fenvovel.scout.module.map;

/**
 * Updates the sliding panel padding.
 *
 */
final class PanelPaddingRunnable implements Runnable {

    /**
     * The controller.
     */
    private final MapPoiController controller;

    PanelPaddingRunnable(final MapPoiController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.updatePanelPadding();
    }
}
