/*
 * Stores the picked time in the screen's w2h hour and minute fields, refreshes the work-to-home
 * delivery-time view and logs a time-set analytics event.
 */
package com.fenvovel.scout.module.commute;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.Analytics.PromptTrigger;
import com.fenvovel.scout.log.CommuteDirection;

import java.util.Calendar;

final class WorkToHomeTimeSetListener implements TimePickerDialog.OnTimeSetListener {
  final CommuteReportsActivity activity;

  WorkToHomeTimeSetListener(CommuteReportsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTimeSet(TimePicker view, int hour, int minute) {
    // The Calendar starts at the current date and time, so the millis passed on are today at the
    // picked hour and minute, with seconds and milliseconds left from now.
    Calendar cal = Calendar.getInstance();
    cal.set(Calendar.HOUR_OF_DAY, hour);
    cal.set(Calendar.MINUTE, minute);

    activity.w2hHour = cal.get(Calendar.HOUR_OF_DAY);
    activity.w2hMinute = cal.get(Calendar.MINUTE);

    activity.updateDeliveryTime(R.id.w2hDeliveryTime, cal.getTimeInMillis());
    AnalyticsLogger2.logCommuteAlertTime(PromptTrigger.TIME.name(), CommuteDirection.WORK_TO_HOME.name());
  }
}
