/*
 * Responds to each edit of the search field by updating the activity's intent, showing or hiding
 * the clear button, and passing the trimmed text to the SuggestionQueue. Typing "Setup Home" or
 * "Setup Work" when no such address is saved opens address setup instead of searching.
 */
package com.fenvovel.scout.module.onebox;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.module.address.AddressSetupActivity;
import com.fenvovel.scout.module.address.AddressType;
import com.fenvovel.scout.util.SuggestionQueue;

public final class OneboxTextWatcher2 implements TextWatcher {
    private OneboxActivity activity;
    /**
     * Always R.id.commonFilterBoxTextView; it is stored in the intent and tagged onto every queued
     * term.
     */
    private int editTextId;
    private SuggestionQueue searchController;


    public OneboxTextWatcher2(OneboxActivity activity, SuggestionQueue queue) {
        this.activity = activity;
        this.editTextId = R.id.commonFilterBoxTextView;
        this.searchController = queue;
    }


    @Override
    public final void afterTextChanged(Editable s) {

    }


    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Records which field is being edited in the activity's intent so other code can read it.
        this.activity.getIntent().putExtra(OneboxExtraKey.editingTextField.name(), this.editTextId);
        String input = (s != null) ? s.toString().trim() : "";

        View clearTextButton = this.activity.findViewById(R.id.oneboxClearButton);
        // Only trimmed text counts, so input of only spaces hides the clear button.
        if (input.length() > 0) {
            clearTextButton.setVisibility(View.VISIBLE);
        } else {
            clearTextButton.setVisibility(View.GONE);
        }
        // The match ignores case, so "setup home" also matches. If the address is already saved,
        // the term falls through and is searched normally.
        if ("Setup Home".equalsIgnoreCase(input)) {
            if (HomeWorkAddresses.getInstance().loadHome() == null) {
                // Request codes 6 and 7 tell the home result apart from the work result. The early
                // return skips the suggestion query.
                AddressSetupActivity.startForResult(activity, AddressType.home, 6);
                return;
            }
        } else if ("Setup Work".equalsIgnoreCase(input)) {
            if (HomeWorkAddresses.getInstance().loadWork() == null) {
                AddressSetupActivity.startForResult(activity, AddressType.work, 7);
                return;
            }
        }
        // Drops suggestion lists stored for the previous text before the new term is queued. Empty
        // input is still queued.
        this.activity.getIntent().removeExtra(OneboxExtraKey.localSuggestionItems.name());
        this.activity.getIntent().removeExtra(OneboxExtraKey.backendSuggestionItems.name());

        this.searchController.enqueueTerm(this.editTextId, input);
    }

}
