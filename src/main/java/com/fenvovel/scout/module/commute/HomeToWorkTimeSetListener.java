/*
 * Stores the picked time in the screen's h2w hour and minute fields, refreshes the home-to-work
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

final class HomeToWorkTimeSetListener implements TimePickerDialog.OnTimeSetListener {
  final CommuteReportsActivity activity;

  HomeToWorkTimeSetListener(CommuteReportsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTimeSet(TimePicker view, int hour, int minute) {
    // The Calendar starts at the current date and time, so the millis passed on are today at the
    // picked hour and minute, with seconds and milliseconds left from now.
    Calendar cal = Calendar.getInstance();
    cal.set(Calendar.HOUR_OF_DAY, hour);
    cal.set(Calendar.MINUTE, minute);

    activity.h2wHour = cal.get(Calendar.HOUR_OF_DAY);
    activity.h2wMinute = cal.get(Calendar.MINUTE);

    activity.updateDeliveryTime(R.id.h2wDeliveryTime, cal.getTimeInMillis());
    AnalyticsLogger2.logCommuteAlertTime(PromptTrigger.TIME.name(), CommuteDirection.HOME_TO_WORK.name());


  }
}
