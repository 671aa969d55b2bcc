/*
 * Builds a street-and-city address form and wires both fields to the host activity. Editor actions
 * go to OneboxEditorActionListener, while text changes and focus gains feed one SuggestionQueue
 * shared by both fields. The queue is created with each view and cancelled in onDestroy. The host
 * must be a OneboxActivity, since every listener casts getActivity() to it. The fragment offers no
 * presenter, ignores clicks and logging, and never reports ready to load.
 */
package com.fenvovel.scout.module.onebox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.BaseFragment;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.util.SuggestionQueue;

import java.util.Objects;

public class OneboxAddressFragment extends BaseFragment {

    /**
     * Package-visible because OneboxFocusListener reads it directly.
     */
    SuggestionQueue suggestionController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A new queue replaces any earlier one each time the view is rebuilt; 150 is its first
        // constructor argument.
        suggestionController = new SuggestionQueue(150, (OneboxActivity)getActivity());
        View v = inflater.inflate(R.layout.onebox0address, container, false);
        assert v != null;

        {
            EditText etxt = (EditText) v.findViewById(R.id.oneboxStreetTextView);
            etxt.setOnEditorActionListener(new OneboxEditorActionListener(Objects.requireNonNull((OneboxActivity)this.getActivity())));
            etxt.addTextChangedListener(new OneboxTextWatcher((OneboxActivity)this.getActivity(), R.id.oneboxStreetTextView, this.suggestionController));
            etxt.setOnFocusChangeListener(new OneboxFocusListener(this));
        }
        {
            EditText etxt2 = (EditText) v.findViewById(R.id.oneboxCityTextView);
            etxt2.setOnEditorActionListener(new OneboxEditorActionListener(Objects.requireNonNull((OneboxActivity)this.getActivity())));
            etxt2.setOnFocusChangeListener(new OneboxFocusListener(this));
            etxt2.addTextChangedListener(new OneboxTextWatcher((OneboxActivity)this.getActivity(), R.id.oneboxCityTextView, this.suggestionController));
        }
        return v;
    }

    @Override
    public final ModulePresenter createPresenter() {
        return null;
    }

    @Override
    public final void onViewClicked(View v) {

    }

    @Override
    final public void logEntry(String entryName) {

    }

    @Override
    final public boolean isReadyToLoad() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the queue created in onCreateView.
        this.suggestionController.cancel();
    }

}
