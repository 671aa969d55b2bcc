/*
 * Handles the "later" answer to the commute alert prompt. It saves the Later choice in the app
 * preferences, logs a LATER action, then calls the dashboard's static resetAppState.
 */
package com.fenvovel.scout.module.dashboard;

import android.content.DialogInterface;

import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.PromptChoice;
import com.fenvovel.scout.log.Analytics;
import com.fenvovel.scout.log.AnalyticsLogger2;

final class LaterClickListener
  implements DialogInterface.OnClickListener
{
  LaterClickListener(DashboardFragmentActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    AppPrefs.getInstance();
    AppPrefs.setCommuteSelect(PromptChoice.Later.name());
    AnalyticsLogger2.logCommuteAlertPrompt(Analytics.RatingPromptAction.LATER);

    // Unlike the Never handler, a Later answer also resets the dashboard's app state once the
    // choice is saved.
    DashboardFragmentActivity.resetAppState();
  }

  final DashboardFragmentActivity activity;
}
