/*
 * Delayed stage of the first startup step. If reloadCount is still 1, it flips the bottom panel to
 * the opposite state. In every case it then resumes the map.
 */
package com.fenvovel.scout.module.dashboard;

final class DelayedStartupRunnable implements Runnable
{
    final StartupStepRunnable parent;

    DelayedStartupRunnable(StartupStepRunnable startupStep)
    {
        parent = startupStep;
    }
    
    public final void run()
    {
        if(parent.activity.reloadCount == 1)
        {
            if(parent.activity.bottomPanelHidden)
            {
                parent.activity.showBottomPanel();
            }else
            {
                parent.activity.hideBottomPanel();
            }
        }
        parent.activity.onResumeMap();
    }
}
