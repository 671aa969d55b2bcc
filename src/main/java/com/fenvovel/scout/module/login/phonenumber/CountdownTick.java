/*
 * Runs one countdown step on the UI thread, using PhoneNumberActivity's static countdown and views
 * plus the instance's sending flag and progress bar. A positive countdown is shown and
 * decremented, zero restores the send controls, and either a stop or zero cancels the Timer.
 */
package com.fenvovel.scout.module.login.phonenumber;

import android.text.TextUtils;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.store.AppPrefs;

final class CountdownTick implements Runnable {
    final CountdownTask task;

    CountdownTick(CountdownTask countdownTask) {
        this.task = countdownTask;
    }

    @Override
    public final void run() {
        if (PhoneNumberActivity.countdown > 0 && PhoneNumberActivity.countdown <= 60) {
            // onRequestFailed sets sending to true, so after a failed send this branch clears the
            // text, resets the flag and cancels the timer.
            if (this.task.activity.sending) {
                this.task.activity.sending = false;
                PhoneNumberActivity.countdownText.setText("");
                this.task.timer.cancel();
                return;
            }
            AppPrefs.getInstance().setSendingVerificationCode(true);
            this.task.activity.progressBar.setVisibility(8);
            // The value is shown before it is decremented, so a fresh countdown of 60 displays 60
            // first and 59 one second later.
            int i = PhoneNumberActivity.countdown;
            PhoneNumberActivity.countdown = i - 1;
            if (PhoneNumberActivity.countdownText.getVisibility() != 0) {
                PhoneNumberActivity.countdownText.setVisibility(0);
            }
            PhoneNumberActivity.countdownText.setText(String.valueOf(i));
            PhoneNumberActivity.sendButton.setEnabled(false);
            PhoneNumberActivity.sendButton.setText(R.string.secondsRemaining);
        }
        // This check also runs in the same call that decremented 1 to 0, so the value 1 is
        // replaced at once by the reset state.
        if (PhoneNumberActivity.countdown == 0) {
            AppPrefs.getInstance().setSendingVerificationCode(false);
            this.task.activity.sending = false;
            this.task.activity.progressBar.setVisibility(8);
            PhoneNumberActivity.countdownText.setVisibility(8);
            String phoneNumber = PhoneNumberActivity.phoneNumberInput.getText().toString();
            PhoneNumberActivity.sendButton.setEnabled(!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 10);
            PhoneNumberActivity.sendButton.setText(R.string.phoneNumberSendActivation);
            this.task.timer.cancel();
        }
    }
}
