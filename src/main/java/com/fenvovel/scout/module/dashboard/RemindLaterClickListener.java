/*
 * Dialog button handler for the later choice on the commute alert prompt. It saves
 * PromptChoice.Later by name in AppPrefs, logs LATER to analytics, and then calls the activity's
 * static resetAppState.
 */
package com.fenvovel.scout.module.dashboard;

import android.content.DialogInterface;

import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.PromptChoice;
import com.fenvovel.scout.log.Analytics;
import com.fenvovel.scout.log.AnalyticsLogger2;

final class RemindLaterClickListener implements android.content.DialogInterface.OnClickListener
{
    final DashboardFragmentActivity activity;

    RemindLaterClickListener(DashboardFragmentActivity activity)
    {
        this.activity = activity;
    }
    
    public final void onClick(DialogInterface dialog, int which)
    {
        AppPrefs prefs = AppPrefs.getInstance();
        // The choice is stored as the enum's name string, so any code reading it must compare
        // against PromptChoice.Later.name().
        prefs.setCommuteSelect(PromptChoice.Later.name());
        AnalyticsLogger2.logCommuteAlertPrompt(Analytics.RatingPromptAction.LATER);
        
        DashboardFragmentActivity.resetAppState();
    }
}
