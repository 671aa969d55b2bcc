/*
 * Collects a ten-digit phone number, asks ValidationCodeProcessor to generate and send a
 * verification code, and runs a 60-second resend countdown before handing over to the activation
 * screen. The typed number and the generated code are shared through this activity's own launch
 * intent: afterTextChanged writes the number, the processor writes the code, and
 * onRequestSucceeded and onActivityResult read them back. CountdownTick reaches the views through
 * static fields and coordinates with this class through the sending flag and the AppPrefs
 * sending-verification-code flag. When the activation screen returns RESULT_OK for request code
 * 50, the number is returned to the caller.
 */
package com.fenvovel.scout.module.login.phonenumber;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;

import java.util.Timer;

public class PhoneNumberActivity extends ModuleActivity implements TextWatcher, TextView.OnEditorActionListener {

  /**
   * Set true by onRequestFailed so that the next CountdownTick stops the countdown; reset to false
   * by the tick itself and by onRequestSucceeded.
   */
  boolean sending = false;

  public static boolean launchForResult(Activity currentContext) {
    Intent i = createIntent(currentContext, PhoneNumberActivity.class);
    // Always returns true; the caller receives the number under IntentExtraKey.phoneNumber when
    // this screen finishes with RESULT_OK.
    currentContext.startActivityForResult(i, 4);

    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.phone_number);

    // These views are kept in static fields so CountdownTick can reach them through the class;
    // each new instance overwrites them here.
    sendButton = (TextView) findViewById(R.id.phoneNumberDone);
    sendButton.setText(R.string.phoneNumberSendActivation);
    sendButton.setEnabled(false);

    countdownText = (TextView) findViewById(R.id.myTextProgress);
    phoneNumberInput = (EditText) findViewById(R.id.phoneNumberPtnView);

    phoneNumberInput.setOnEditorActionListener(this);
    phoneNumberInput.addTextChangedListener(this);

    progressBar = (ProgressBar) findViewById(R.id.phoneNumberCircle);
  }

  @Override
  protected final ModulePresenter createPresenter() {
    return new ValidationCodeProcessor(this);
  }

  @Override
  protected final void onClickDelegate(View v) {
    switch (v.getId()) {
      case R.id.phoneNumberDone:
        // The request and the countdown start together. The Timer's first tick runs immediately
        // (delay 0) and then every 1000 ms, and each click creates a new Timer.
        startRequest(PhoneNumberAction.generateValidationCode.name());

        countdown = 60;
        Timer d = new Timer();
        d.schedule(new CountdownTask(this, d), 0, 1000);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
      Intent i = new Intent();
      // The number comes from this activity's own intent, where afterTextChanged stored the last
      // typed text.
      i.putExtra(IntentExtraKey.phoneNumber.name(), getIntent().getStringExtra(PhoneNumberExtra.phoneNumber.name()));
      setResult(Activity.RESULT_OK, i);
      finish();
    }
  }

  @Override
  protected final boolean beforeRequest(String action) {
    switch (PhoneNumberAction.valueOf(action)) {
      case generateValidationCode:
        if (progressBar != null && phoneNumberInput != null && sendButton != null) {
          progressBar.setVisibility(View.VISIBLE);
          progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.splashLoginCircle), PorterDuff.Mode.MULTIPLY);

          phoneNumberInput.setEnabled(false);
          countdownText.setVisibility(View.VISIBLE);
          sendButton.setEnabled(false);
        }
        break;
    }
    return true;
  }

  @Override
  protected final void onRequestSucceeded(String action) {
    switch (PhoneNumberAction.valueOf(action)) {
      case generateValidationCode:
        sending = false;

        if (progressBar != null && phoneNumberInput != null && sendButton != null) {
          progressBar.getIndeterminateDrawable().setColorFilter(null);
          progressBar.setVisibility(View.GONE);
          phoneNumberInput.setEnabled(true);

          // The send button is enabled here, but the running countdown's next tick disables it
          // again until the countdown ends.
          sendButton.setEnabled(true);
        }
        // The activation code read here was put into this intent by ValidationCodeProcessor during
        // the request.
        PhoneNumberActivationActivity.startActivation(this, getIntent().getStringExtra(PhoneNumberExtra.phoneNumber.name()), getIntent()
            .getStringExtra(PhoneNumberExtra.activationCode.name()));
        break;
    }
  }

  @Override
  protected final void onRequestFailed(String action) {
    switch (PhoneNumberAction.valueOf(action)) {
      case generateValidationCode:
        // Stops the countdown: the next CountdownTick sees this flag, clears the text and cancels
        // the timer.
        sending = true;
        AppPrefs.getInstance().setSendingVerificationCode(false);
        if (progressBar != null && phoneNumberInput != null && sendButton != null) {
          progressBar.getIndeterminateDrawable().setColorFilter(null);
          progressBar.setVisibility(View.GONE);
          phoneNumberInput.setEnabled(true);

          countdownText.setText("");
          sendButton.setText(R.string.phoneNumberSendActivation);
          sendButton.setEnabled(true);
        }
        break;
    }
  }

  static EditText phoneNumberInput;
  ProgressBar progressBar;
  static TextView countdownText;
  static int countdown = 60;
  static TextView sendButton;

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // Storing the text in the launch intent is how the processor and onActivityResult later get
    // the number.
    getIntent().putExtra(PhoneNumberExtra.phoneNumber.name(), s.toString());
    boolean isSending = AppPrefs.getInstance().isSendingVerificationCode();

    // Exactly ten characters are required, and the button stays disabled while AppPrefs reports a
    // code being sent.
    sendButton.setEnabled(s.length() == 10 && !isSending);
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

    switch (v.getId()) {
      case R.id.phoneNumberPtnView:
        boolean validPtn = v.getText().toString().trim().length() == 10;
        boolean enabled = sendButton.isEnabled();
        // This path starts only the request; the countdown Timer is started only by
        // onClickDelegate.
        if (validPtn && enabled) {
          startRequest(PhoneNumberAction.generateValidationCode.name());
          return true;
        }
    }

    return false;
  }
}
