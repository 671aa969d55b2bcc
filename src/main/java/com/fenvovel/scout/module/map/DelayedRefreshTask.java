/*
 * Runnable that calls updateCallAndDriveButtons on the PlaceDetailFragment it was given, each time
 * it runs.
 */
package com.fenvovel.scout.module.map;

final class DelayedRefreshTask implements Runnable {
    final PlaceDetailFragment fragment;

    DelayedRefreshTask(PlaceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.updateCallAndDriveButtons();
    }
}
