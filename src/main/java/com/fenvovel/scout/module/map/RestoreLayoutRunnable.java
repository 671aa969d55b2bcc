/*
 * Runnable that calls the controller's restoreLayout when run, so the restore can be posted and
 * done later.
 */
package com.fenvovel.scout.module.map;

/**
 * Restores the layout.
 *
 */
final class RestoreLayoutRunnable implements Runnable {

    /**
     * The controller.
     */
    private final MapPoiController controller;

    RestoreLayoutRunnable(final MapPoiController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.restoreLayout();
    }
}
