/*
 * Dialog button listener that opens the commute reports screen for the dashboard activity. It then
 * logs a YES answer for the commute alert prompt to analytics.
 */
package com.fenvovel.scout.module.dashboard;

import android.content.DialogInterface;

import com.fenvovel.scout.log.Analytics;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.module.commute.CommuteReportsActivity;

final class CommuteReportsClickListener implements android.content.DialogInterface.OnClickListener
{
    final DashboardFragmentActivity activity;

    CommuteReportsClickListener(DashboardFragmentActivity activity)
    {
        this.activity = activity;
    }
    
    public final void onClick(DialogInterface dialog, int which)
    {
        CommuteReportsActivity.start(activity);
        AnalyticsLogger2.logCommuteAlertPrompt(Analytics.RatingPromptAction.YES);
    }
}
