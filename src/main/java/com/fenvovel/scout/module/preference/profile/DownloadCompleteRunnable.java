/*
 * Carries one download progress update onto the UI thread and passes it, together with the
 * fragment held by the posting DownloadHandler, to ProfileFragment.updateDownloadState.
 */
package com.fenvovel.scout.module.preference.profile;

import com.fenvovel.scout.service.fileDownload.DownloadProgress;

final class DownloadCompleteRunnable implements Runnable
{
	final DownloadProgress download;
	final DownloadHandler handler;

	DownloadCompleteRunnable(DownloadHandler handler, DownloadProgress download)
	{
		this.handler = handler;
		this.download = download;
	}

	@Override
	public final void run()
	{
		ProfileFragment.updateDownloadState(handler.fragment, download);
	}
}
