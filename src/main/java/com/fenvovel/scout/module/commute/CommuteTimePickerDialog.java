/*
 * A time picker dialog in 12-hour mode, given by the false is24HourView argument, that keeps a
 * reference to the commute screen and gives onStop an empty body.
 */
package com.fenvovel.scout.module.commute;

import android.app.TimePickerDialog;
import android.content.Context;

final class CommuteTimePickerDialog extends TimePickerDialog {
  final CommuteReportsActivity activity;

  public CommuteTimePickerDialog(CommuteReportsActivity activity, Context context, OnTimeSetListener callBack, int hourOfDay, int minute) {
    super(context, callBack, hourOfDay, minute, false);
    this.activity = activity;
  }

  @Override
  protected final void onStop() {
    // Intentionally does not call super.onStop().
  }
}
