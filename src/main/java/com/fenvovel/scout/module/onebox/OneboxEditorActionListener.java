/*
 * Handles the keyboard action key on onebox fields, ignoring rapid repeats and starting a search
 * chosen by the field that fired. A handled action stores its time in the activity's shared
 * requestTimestamp, so the 500 ms window spans every field wired to that activity. It also records
 * the field id under editingTextField in the activity intent.
 */
package com.fenvovel.scout.module.onebox;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;

final class OneboxEditorActionListener implements TextView.OnEditorActionListener {

    final OneboxActivity activity;

    OneboxEditorActionListener(OneboxActivity activity){
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Actions within 500 ms of the last handled one are swallowed
        boolean eventConsumed = true;
        long now = System.currentTimeMillis();
        // Example: with the last action handled at 10,000 ms, a new action at 10,400 gives 400 and
        // is swallowed, while one at 10,600 is handled.
        if (now - this.activity.requestTimestamp <= 500) {
            eventConsumed = true;
        }
        else {
            this.activity.requestTimestamp = now;
            activity.getIntent().putExtra(OneboxExtraKey.editingTextField.name(), v.getId());
            switch (v.getId()) {
                case R.id.commonFilterBoxTextView: {
                    CharSequence charSqr = v.getText();
                    String term = (null != charSqr) ? charSqr.toString() : "";
                    this.activity.searchWithTerm(term);
                }
                break;
	            case R.id.oneboxStreetTextView:
	                // Returning false leaves the action to the system's default handling; the time
	                // and field id are already recorded.
	                return false;
                case R.id.oneboxCityTextView: {
                    CharSequence street = ((EditText) this.activity.findViewById(R.id.oneboxStreetTextView)).getText();
                    String streetTerm = (null != street) ? street.toString() : "";
                    CharSequence city = v.getText();
                    String cityTerm = (null != city) ? city.toString() : "";
                    this.activity.searchAddress(streetTerm, cityTerm);
                }
                break;
                default:
            }
        }
        return eventConsumed;
    }

}
