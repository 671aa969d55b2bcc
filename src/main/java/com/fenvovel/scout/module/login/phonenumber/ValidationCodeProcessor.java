/*
 * Presenter behind PhoneNumberActivity that handles generateValidationCode. It reads the typed
 * number from the activity's intent, creates a six-digit code, stores that code back in the same
 * intent and sends it with NotificationSender, retrying once. A failure to send is reported only
 * through the returned result's message.
 */
package com.fenvovel.scout.module.login.phonenumber;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.util.NotificationSender;

import java.security.SecureRandom;
import java.util.Locale;

final class ValidationCodeProcessor extends ModulePresenter {
  private static final SecureRandom RANDOM = new SecureRandom();
  public ValidationCodeProcessor(final ModuleActivity activity) {
    super(activity);
  }

  @Override
  public final SignInResult handleRequest(final String action) {
    final SignInResult result = new SignInResult();

    switch (PhoneNumberAction.valueOf(action)) {
      case generateValidationCode:
        // Generate a random six-digit activation code.
        String phoneNumber = activity.getIntent().getStringExtra(PhoneNumberExtra.phoneNumber.name());
        // nextInt(1000000) yields 0 to 999999 and %06d pads to six digits, so 4271 becomes 004271.
        String activationCode = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));

        // The code is kept in the intent so onRequestSucceeded can pass it to the activation
        // screen for comparison.
        activity.getIntent().putExtra(PhoneNumberExtra.activationCode.name(), activationCode);

        // Send the code to the user by SMS. If the first attempt fails, try once more.
        String activationMessage = formatString(R.string.phoneNumberActivationSms, activationCode);
        boolean sentSuccess = NotificationSender.sendSmsNotification(phoneNumber, activationMessage);
        if (!sentSuccess) {
          sentSuccess = NotificationSender.sendSmsNotification(phoneNumber, activationMessage);
        }

        // The message is set only when both send attempts failed.
        if (!sentSuccess) {
          result.message = getString(R.string.verificationCodeError);
        }
        break;
    }
    return result;
  }
}
