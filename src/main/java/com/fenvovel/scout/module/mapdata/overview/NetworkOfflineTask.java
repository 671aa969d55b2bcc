/*
 * Runnable that pauses a download in progress and updates the activity's network error view.
 */
package com.fenvovel.scout.module.mapdata.overview;

import com.fenvovel.scout.data.store.DownloadStatus;
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.MapRegion;

final class NetworkOfflineTask implements Runnable {
    final MapDataOverviewActivity activity;

    NetworkOfflineTask(MapDataOverviewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MapRegion downloadingRegion = MapDownloadManager.getInstance().getDownloadedRegion();
        MapDownloadManager.getInstance();
        DownloadStatus downloadStatus = MapDownloadManager.getDownloadStatus();
        // A known region whose status is neither none nor finished counts as in progress, and
        // wasPaused marks that this task paused it. setNetworkErrorVisible(false) runs in every
        // case.
        if (downloadingRegion != null && downloadStatus != DownloadStatus.none && downloadStatus != DownloadStatus.finished) {
            this.activity.wasPaused = true;
            this.activity.pauseDownload();
        }
        this.activity.setNetworkErrorVisible(false);
    }
}
