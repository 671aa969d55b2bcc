/*
 * Timer task that, each time it fires, posts a CountdownTick to the activity's UI thread, because
 * Timer runs its tasks on its own background thread while the tick updates views.
 */
package com.fenvovel.scout.module.login.phonenumber;

import java.util.Timer;
import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    final PhoneNumberActivity activity;
    final Timer timer;

    CountdownTask(PhoneNumberActivity phoneNumberActivity, Timer timer) {
        this.activity = phoneNumberActivity;
        this.timer = timer;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new CountdownTick(this));
    }
}
