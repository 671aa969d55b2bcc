/*
 * Re-checks the feedback submit button after every edit of the contact field.
 */
package com.fenvovel.scout.module.feedback;

import android.text.Editable;
import android.text.TextWatcher;

final class FeedbackTextWatcher implements TextWatcher {
    final FeedbackActivity activity;
    
    FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs after each change, so clearing the field disables submit while the contact box is
        // checked.
        activity.updateSubmitState();
    }
}
