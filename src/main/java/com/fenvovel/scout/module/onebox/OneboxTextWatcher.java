/*
 * Reacts to each edit in an onebox field. It records the field id under editingTextField in the
 * activity intent, shows that field's clear button only while the text is non-empty, and queues
 * the new text on the shared suggestion queue. Only the street and city fields have clear buttons;
 * other field ids skip that step.
 */
package com.fenvovel.scout.module.onebox;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.util.SuggestionQueue;

public final class OneboxTextWatcher implements TextWatcher {

    private OneboxActivity activity;
    private int fieldId;
    private SuggestionQueue suggestionController;


    public OneboxTextWatcher(OneboxActivity activity, int id, SuggestionQueue controller) {
        this.activity = activity;
        this.fieldId = id;
        this.suggestionController = controller;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        this.activity.getIntent().putExtra(OneboxExtraKey.editingTextField.name(), this.fieldId);
        String term = null != sequence ? sequence.toString() : "";
        int clearImageBtnId = -1;
        if (this.fieldId == R.id.oneboxStreetTextView) {
            clearImageBtnId = R.id.oneboxStreetClearButton;
        } else if (this.fieldId == R.id.oneboxCityTextView){
            clearImageBtnId = R.id.oneboxCityClearButton;
        }

        // Example: deleting the last character gives length 0, so the button becomes GONE and
        // takes no layout space.
        int visibility = (term.length() > 0) ? View.VISIBLE : View.GONE;
        if (clearImageBtnId != -1) {
            View clearBtn = this.activity.findViewById(clearImageBtnId);
            clearBtn.setVisibility(visibility);
        }
        // Empty text is queued too.
        this.suggestionController.enqueueTerm(this.fieldId, term);
    }

    @Override
    public final void afterTextChanged(Editable s) {}

}
