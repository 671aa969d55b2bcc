/*
 * Wraps the dashboard activity's onBackgroundState call so it can be run later as a Runnable.
 */
package com.fenvovel.scout.module.dashboard;

final class ActivityStateRunnable implements Runnable
{
    final DashboardFragmentActivity activity;

    ActivityStateRunnable(DashboardFragmentActivity activity)
    {
        this.activity = activity;
    }
    
    public final void run()
    {
        activity.onBackgroundState();
    }
}
