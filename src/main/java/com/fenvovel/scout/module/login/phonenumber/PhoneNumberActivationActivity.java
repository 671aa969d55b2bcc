/*
 * Screen where the user types the code that was sent by SMS. It shows the target number in a
 * formatted form and compares the typed code with the code passed in its launch intent.
 * startActivation opens it for result with request code 50, and a match finishes it with
 * RESULT_OK, which PhoneNumberActivity.onActivityResult waits for. A mismatch shows a message, and
 * closing that message clears the input so the user can try again.
 */
package com.fenvovel.scout.module.login.phonenumber;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;

public class PhoneNumberActivationActivity extends ModuleActivity implements TextWatcher, TextView.OnEditorActionListener {

  /**
   * Always returns true; the number and the expected code travel as intent extras keyed by
   * ActivationExtra names.
   */
  public static boolean startActivation(Activity currentContext, String phoneNumber,
      String activationCode) {
    Intent i = createIntent(currentContext, PhoneNumberActivationActivity.class);
    i.putExtra(ActivationExtra.phoneNumber.name(), phoneNumber);
    i.putExtra(ActivationExtra.activationCode.name(), activationCode);
    // Request code 50 must match the check in PhoneNumberActivity.onActivityResult.
    currentContext.startActivityForResult(i, 50);

    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.phone_number_activation);
    
    TextView tv = (TextView) findViewById(R.id.phoneNumberActivationDone);
    tv.setText(R.string.phoneNumberActivationContinue);
    // Stays disabled until afterTextChanged sees at least one character.
    tv.setEnabled(false);
    
    tv = (TextView) findViewById(R.id.phoneNumberActivationCodeTipView);
    String phoneNumber = getIntent().getStringExtra(ActivationExtra.phoneNumber.name());
    String ptnString = phoneNumber;
    if(phoneNumber.length() < 7) {
    	// short numbers are shown as entered
    } else if(phoneNumber.length() == 7) {
    	// Seven digits are split three and four, so 5551234 becomes 555-1234.
    	ptnString = phoneNumber.substring(0, 3) + "-" + phoneNumber.substring(3);
    } else if(phoneNumber.length() > 7 && phoneNumber.length() <= 10) {
    	// Eight to ten digits put everything before the last seven in parentheses: 2125551234
    	// gives index 3 and (212) 555-1234, while 12345678 gives (1) 234-5678.
    	int index = phoneNumber.length() - 7;
    	ptnString = "(" + phoneNumber.substring(0, index) + ") " + phoneNumber.substring(index, index + 3) + "-" + phoneNumber.substring(index + 3);
    } else if(phoneNumber.length() >= 11) {
    	// Eleven or more digits keep only the last ten, so 12125551234 is shown as (212) 555-1234.
    	String shortNumber = phoneNumber.substring(phoneNumber.length() - 10);
    	int index = shortNumber.length() - 7;
    	ptnString = "(" + shortNumber.substring(0, index) + ") " + shortNumber.substring(index, index + 3) + "-" + shortNumber.substring(index + 3);
    	
    }
    tv.setText(getString(R.string.phoneNumberActivationTip, ptnString));
    
    EditText editText = (EditText) findViewById(R.id.phoneNumberActivationCodeView);
    editText.addTextChangedListener(this);
    editText.setOnEditorActionListener(this);
  }

  @Override
  protected final ModulePresenter createPresenter() {
    return null;
  }

  @Override
  protected final void onClickDelegate(View v) {
    switch (v.getId()) {
      case R.id.phoneNumberActivationDone:
        startRequest(ActivationAction.validateCode.name());
        break;
    }
  }

  @Override
  protected final boolean beforeRequest(String action) {
    return true;
  }

  @Override
  protected final void onRequestSucceeded(String action) {
    // The check runs after the request completes, against the code that startActivation placed in
    // this intent.
    switch (ActivationAction.valueOf(action)) {
      case validateCode:
        String validCode = getIntent().getStringExtra(ActivationExtra.activationCode.name());
        EditText text = (EditText) findViewById(R.id.phoneNumberActivationCodeView);
        // The typed text is compared exactly, with no trimming, so surrounding spaces cause a
        // mismatch.
        if (text.getText() != null && text.getText().toString().equals(validCode)) {
          setResult(Activity.RESULT_OK);
          finish();
        } else {
          // This message code string must equal the one tested in onMessageClosed, which clears
          // the input.
          showMessage("2131296865", R.string.phoneNumberActivationFailed,
              R.string.phoneNumberActivationTryAgain);
        }

        break;
    }
  }

  @Override
  protected final void onMessageClosed(String messageCode, int resultCode) {
    if ("2131296865".equals(messageCode)) {
    	EditText editText = (EditText) findViewById(R.id.phoneNumberActivationCodeView);
    	editText.setText("");
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    
  }

  @Override
  public void afterTextChanged(Editable s) {
    TextView tv = (TextView) findViewById(R.id.phoneNumberActivationDone);
    tv.setEnabled(s.length() > 0);
  }

@Override
public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	switch(v.getId()) {
	case R.id.phoneNumberActivationCodeView:
		// Trims before checking, so the keyboard action ignores an all-space entry that the Done
		// button would still accept.
		boolean validActivationCodeInput = v.getText().toString().trim().length() > 0;
		if(validActivationCodeInput) {
			startRequest(ActivationAction.validateCode.name());
			return true;
		}
	}
	
	// Returning false for other views or for empty input leaves the editor action to default
	// handling.
	return false;
}
	
	@Override
	public void onStop() {
		super.onStop();
		// "input_method" is the value of Context.INPUT_METHOD_SERVICE; the keyboard is hidden only
		// when some view has focus, because that view's window token is needed.
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService("input_method");
		if (getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}
}
