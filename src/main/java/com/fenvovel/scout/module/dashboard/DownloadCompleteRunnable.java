/*
 * Runnable that forwards one captured DownloadProgress to DashboardFragmentActivity's static
 * onDownloadProgress. DownloadMessageHandler posts it to the UI thread.
 */
package com.fenvovel.scout.module.dashboard;

import com.fenvovel.scout.service.fileDownload.DownloadProgress;

final class DownloadCompleteRunnable implements Runnable
{
    final DownloadMessageHandler handler;
    final DownloadProgress download;

    DownloadCompleteRunnable(DownloadMessageHandler handler, DownloadProgress download)
    {
        this.handler = handler;
        this.download = download;
    }
    
    public final void run()
    {
        DashboardFragmentActivity.onDownloadProgress(download);
    }
}
