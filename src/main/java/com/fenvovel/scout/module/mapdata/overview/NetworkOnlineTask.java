/*
 * Runnable that clears the activity's wasPaused flag and calls setNetworkErrorVisible with true.
 */
package com.fenvovel.scout.module.mapdata.overview;

final class NetworkOnlineTask implements Runnable {
    final MapDataOverviewActivity activity;

    NetworkOnlineTask(MapDataOverviewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.wasPaused = false;
        this.activity.setNetworkErrorVisible(true);
    }
}
