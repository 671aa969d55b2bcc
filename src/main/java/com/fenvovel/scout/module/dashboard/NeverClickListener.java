/*
 * Handles the "never" answer to the commute alert prompt. It saves the Never choice as the commute
 * selection in the app preferences and logs a NEVER_SHOW action, with no app state reset.
 */
package com.fenvovel.scout.module.dashboard;

import android.content.DialogInterface;

import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.PromptChoice;
import com.fenvovel.scout.log.Analytics;
import com.fenvovel.scout.log.AnalyticsLogger2;

final class NeverClickListener
  implements DialogInterface.OnClickListener
{
  NeverClickListener(DashboardFragmentActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    AppPrefs.getInstance();
    // The enum constant's name string, not the enum value, is what gets stored.
    AppPrefs.setCommuteSelect(PromptChoice.Never.name());
    AnalyticsLogger2.logCommuteAlertPrompt(Analytics.RatingPromptAction.NEVER_SHOW);
  }

  final DashboardFragmentActivity activity;
}
