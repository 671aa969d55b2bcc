/*
 * Handles the positive button of the commute alert prompt: it opens the commute reports screen
 * from the dashboard activity, then logs a YES answer for that prompt.
 */
package com.fenvovel.scout.module.dashboard;

import android.content.DialogInterface;

import com.fenvovel.scout.log.Analytics;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.module.commute.CommuteReportsActivity;

final class CommuteReportClickListener
  implements DialogInterface.OnClickListener
{
  CommuteReportClickListener(DashboardFragmentActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    CommuteReportsActivity.start(this.activity);
    AnalyticsLogger2.logCommuteAlertPrompt(Analytics.RatingPromptAction.YES);
  }

  final DashboardFragmentActivity activity;
}
