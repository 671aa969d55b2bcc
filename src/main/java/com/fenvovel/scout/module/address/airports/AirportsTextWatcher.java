/*
 * On every edit of the filter box, this watcher records which field is being edited, shows the
 * clear button only when text is present, and discards stale local suggestions. It then queues the
 * term in a SuggestionQueue created with 150 and the activity, which is the SuggestionListener
 * whose onSuggestion stores the term and requests fresh suggestions.
 */
package com.fenvovel.scout.module.address.airports;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.util.SuggestionQueue;

/**
 * Updates the clear button and queues a suggestion request whenever the filter text changes.
 *
 */
final class AirportsTextWatcher implements TextWatcher
{

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence chars, int start, int before, int count)
    {
        activity.getIntent().putExtra(AirportsExtra.editingTextField.name(),
            R.id.commonFilterBoxTextView);
        // A null sequence is treated as empty text, so the clear button is hidden.
        String startText = "";
        if (chars != null)
        {
            startText =  chars.toString();
        }
        boolean shouldClearVisible = startText.length() > 0;
        activity.clearButton.setVisibility(shouldClearVisible ? View.VISIBLE : View.GONE);
        // The old matches are dropped so they are not reused for the new term.
        activity.getIntent().removeExtra(AirportsExtra.localSuggestionItems.name());
        // A new queue is created for each change.
        new SuggestionQueue(150, activity).enqueueTerm(R.id.commonFilterBoxTextView, startText);
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
    }

    final AirportsActivity activity;
    
    AirportsTextWatcher(AirportsActivity activity)
    {
        this.activity = activity;
    }
}
