/*
 * When an address field gains focus, stores its id under editingTextField in the activity intent
 * and queues its text on the fragment's shared suggestion queue, so suggestions refresh on focus
 * as well as on typing; losing focus does nothing.
 */
package com.fenvovel.scout.module.onebox;

import android.view.View;
import android.widget.TextView;

final class OneboxFocusListener implements View.OnFocusChangeListener {

    final OneboxAddressFragment fragment;

    OneboxFocusListener(OneboxAddressFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.fragment.getActivity().getIntent().putExtra(OneboxExtraKey.editingTextField.name(), v.getId());
            CharSequence charSqr = ((TextView) v).getText();
            String term = (null != charSqr) ? charSqr.toString() : "";
            this.fragment.suggestionController.enqueueTerm(v.getId(), term);
        }
    }

}
