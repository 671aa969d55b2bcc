/*
 * Runnable that, when run, asks the controller's activity to update its location button, always
 * passing true.
 */
package com.fenvovel.scout.module.map;

/**
 * Updates the location button.
 *
 */
final class LocationButtonRunnable implements Runnable {

    /**
     * The controller.
     */
    private final MapPoiController controller;

    LocationButtonRunnable(final MapPoiController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.activity.updateLocationButton(true);
    }
}
