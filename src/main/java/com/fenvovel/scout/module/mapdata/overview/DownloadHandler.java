/*
 * Receives download progress messages whose obj is a DownloadProgressInfo. It first does data
 * cleanup for end states on the handler's own thread. It then posts a ProgressUpdater, so the
 * activity's onDownloadMessage gets every non-null progress on the UI thread.
 */
package com.fenvovel.scout.module.mapdata.overview;

import android.os.Handler;
import android.os.Message;

import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.MapRegion;

final class DownloadHandler extends Handler {
    final MapDataOverviewActivity activity;

    DownloadHandler(MapDataOverviewActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        DownloadProgressInfo progressInfo;
        // A null message or a null obj is ignored entirely, and an obj of any other type fails the
        // cast.
        if (msg != null && (progressInfo = (DownloadProgressInfo) msg.obj) != null) {
            if (progressInfo.state == DownloadStatus.success) {
                MapDataOverviewActivity.clearDataCaches();
            } else if (progressInfo.state == DownloadStatus.dataBroken) {
                MapRegion region = MapDownloadManager.getInstance().getDownloadedRegion();
                MapDownloadManager.getInstance().deleteRegion(region);
            }
            if (this.activity != null) {
                this.activity.runOnUiThread(new ProgressUpdater(this, progressInfo));
            }
        }
    }
}
