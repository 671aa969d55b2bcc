/*
 * Handler that takes messages carrying a DownloadProgress in obj. It relays each one to the
 * activity's UI thread through DownloadCompleteRunnable.
 */
package com.fenvovel.scout.module.dashboard;

import android.os.Handler;
import android.os.Message;

import com.fenvovel.scout.service.fileDownload.DownloadProgress;

final class DownloadMessageHandler extends Handler
{
    final DashboardFragmentActivity activity;

    DownloadMessageHandler(DashboardFragmentActivity activity)
    {
        // super() binds this Handler to the Looper of the thread that constructs it.
        super();
        this.activity = activity;
    }
    
    public final void handleMessage(Message msg) 
    {
    	if(msg != null)
    	{
    		// The cast throws ClassCastException if obj holds another type. A null obj is dropped
    		// by the check below.
    		DownloadProgress download = (DownloadProgress)msg.obj;             
            if(download != null && activity != null)
            {
                activity.runOnUiThread(new DownloadCompleteRunnable(this, download));
            }
        }
    }

}
