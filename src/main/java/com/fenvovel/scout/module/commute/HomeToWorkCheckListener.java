/*
 * Forwards each check change to the screen's onAlertToggled with index 0; WorkToHomeCheckListener
 * passes 1, so the screen can tell the two apart.
 */
package com.fenvovel.scout.module.commute;

import android.widget.CompoundButton;

final class HomeToWorkCheckListener implements CompoundButton.OnCheckedChangeListener {
  final CommuteReportsActivity activity;

  HomeToWorkCheckListener(CommuteReportsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    activity.onAlertToggled(0, isChecked);
  }
}
