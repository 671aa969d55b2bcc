/*
 * Counts startup runs in the activity's reloadCount. The first run schedules
 * DelayedStartupRunnable 350 ms later. The second run resumes the map at once and hides the bottom
 * panel if it is shown. Later runs do nothing.
 */
package com.fenvovel.scout.module.dashboard;

import android.os.Handler;

final class StartupStepRunnable implements Runnable
{
    final DashboardFragmentActivity activity;

    StartupStepRunnable(DashboardFragmentActivity activity)
    {
        this.activity = activity;
    }
    
    public final void run()
    {
        activity.reloadCount++;
        if(activity.reloadCount == 1)
        {
            // new Handler() binds to the current thread's Looper, so this must run on a thread
            // that has one.
            new Handler().postDelayed(new DelayedStartupRunnable(this), 350L);
        }
        else
        if(activity.reloadCount == 2)
        {
            activity.onResumeMap();
            if(!activity.bottomPanelHidden)
            {
                activity.hideBottomPanel();
            }
        }
    }
}
