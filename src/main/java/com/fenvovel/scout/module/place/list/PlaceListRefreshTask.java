/*
 * Runnable that refreshes the activity's results and then updates its results view.
 */
package com.fenvovel.scout.module.place.list;

final class PlaceListRefreshTask implements Runnable {

    final PlaceListActivity activity;

    final boolean reloadFlag;

    PlaceListRefreshTask(PlaceListActivity activity, boolean reloadFlag) {
        this.activity = activity;
        this.reloadFlag = reloadFlag;
    }

    @Override
    public final void run() {
        // The refresh runs before the view update so the view reflects the refreshed results.
        this.activity.refreshResults(this.reloadFlag);
        this.activity.updateResultsView();
    }
}
