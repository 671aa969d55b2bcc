/*
 * Receives download progress messages whose obj is a DownloadProgress. A failed download first
 * deletes the "models" offline data, and then the update is forwarded to the profile fragment on
 * its activity's UI thread.
 */
package com.fenvovel.scout.module.preference.profile;

import android.os.Handler;
import android.os.Message;

import com.fenvovel.scout.data.store.OfflineDataManager;
import com.fenvovel.scout.service.fileDownload.DownloadProgress;
import com.fenvovel.scout.service.fileDownload.DownloadStatus;

final class DownloadHandler extends Handler
{
	final ProfileFragment fragment;

	DownloadHandler(ProfileFragment fragment)
	{
		this.fragment = fragment;

	}

	@Override
	public final void handleMessage(Message msg)
	{
		if(msg != null)
		{
			final DownloadProgress download = (DownloadProgress) msg.obj;
			if(download != null)
			{
				if(download.status == DownloadStatus.FAILED) OfflineDataManager.getInstance().deleteDownload("models");

				// A detached fragment has no activity, so the update is dropped instead of posted.
				if(fragment.getActivity() != null) fragment.getActivity().runOnUiThread(new DownloadCompleteRunnable(this, download));
			}
		}
	}
}
