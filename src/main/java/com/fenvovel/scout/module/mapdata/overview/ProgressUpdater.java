/*
 * Runnable that DownloadHandler posts to the UI thread, handing one progress snapshot to the
 * handler's activity through onDownloadMessage.
 */
package com.fenvovel.scout.module.mapdata.overview;

final class ProgressUpdater implements Runnable {
    final DownloadHandler handler;
    final DownloadProgressInfo progress;

    ProgressUpdater(DownloadHandler handler, DownloadProgressInfo progress) {
        this.handler = handler;
        this.progress = progress;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.handler.activity.onDownloadMessage(this.progress);
    }
}
