/*
 * Runnable whose run method does nothing. It only keeps the activity passed in.
 */
package com.fenvovel.scout.module.dashboard;

final class NoOpRunnable implements Runnable
{
    final DashboardFragmentActivity activity;

    NoOpRunnable(DashboardFragmentActivity activity)
    {
        this.activity = activity;
    }
    
    public final void run()
    {
        
    }
}
