/*
 * Logs a back-key analytics event for the home-to-work time prompt.
 */
package com.fenvovel.scout.module.commute;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.Analytics.PromptTrigger;
import com.fenvovel.scout.log.CommuteDirection;

final class HomeToWorkKeyListener implements DialogInterface.OnKeyListener {
  final CommuteReportsActivity activity;

  HomeToWorkKeyListener(CommuteReportsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // Only ACTION_UP is checked, so one back press logs once rather than once for down and once
    // for up.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      AnalyticsLogger2.logCommuteAlertTime(PromptTrigger.BACK.name(), CommuteDirection.HOME_TO_WORK.name());
    }
    // Returning false leaves the key unconsumed, so the dialog still handles BACK itself.
    return false;
  }
}
