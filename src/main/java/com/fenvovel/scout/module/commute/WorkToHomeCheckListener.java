/*
 * Forwards each check change to the screen's onAlertToggled with index 1; HomeToWorkCheckListener
 * passes 0, so the screen can tell the two apart.
 */
package com.fenvovel.scout.module.commute;

import android.widget.CompoundButton;

final class WorkToHomeCheckListener implements CompoundButton.OnCheckedChangeListener {
  final CommuteReportsActivity activity;

  WorkToHomeCheckListener(CommuteReportsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    activity.onAlertToggled(1, isChecked);
  }
}
