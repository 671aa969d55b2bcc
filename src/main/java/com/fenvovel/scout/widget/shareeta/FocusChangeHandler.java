/*
 * Refreshes and opens suggestions when the field gains focus, and commits typed text when it loses
 * focus.
 */
package com.fenvovel.scout.widget.shareeta;

import android.view.View;

import com.fenvovel.scout.widget.TnAutoCompleteTextView;

final class FocusChangeHandler implements View.OnFocusChangeListener {
    final EtaReceiverGridContainer container;

    FocusChangeHandler(EtaReceiverGridContainer container) {
        this.container = container;
    }

    public final void onFocusChange(View view, boolean gained) {
        if (gained) {
            this.container.autoCompleteView.performFiltering("", 0);
            this.container.autoCompleteView.showDropDown();
            return;
        }
        String completed = ((TnAutoCompleteTextView) view).getText().toString();
        ReceiverEntry match = this.container.findContact(completed);
        // On focus loss, a contact match or a phone-pattern entry over two characters becomes a
        // chip and the field is cleared; otherwise the typed text is filtered again. Unlike
        // onTextChanged, the text is not trimmed first.
        if (match != null || (completed.length() > 2 && completed.matches(EtaReceiverGridContainer.PHONE_NUMBER_PATTERN))) {
            if (match != null) {
                this.container.addReceiver(match.label, match.number, match.number);
            } else {
                this.container.addReceiver(completed, completed, null);
            }
            this.container.autoCompleteView.setText("");
            return;
        }
        this.container.autoCompleteView.performFiltering(completed, 0);
    }
}
