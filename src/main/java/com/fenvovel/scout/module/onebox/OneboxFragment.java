/*
 * Builds the search box screen: inflates the layout, fills the text field from the launching
 * intent, and connects the field to the search flow. The creating intent drives the setup. One
 * extra decides whether the home/work setup button is hidden or only disabled. Another picks the
 * screen the user came from, which decides whether a category title is pre-filled. Typing goes
 * through OneboxTextWatcher2 into a SuggestionQueue made here. The enter action goes to
 * OneboxEditorActionListener. The queue is created in onCreateView and cancelled in onDestroy, so
 * onDestroy relies on the view having been created first.
 */
package com.fenvovel.scout.module.onebox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.module.BaseFragment;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.util.SuggestionQueue;

import java.util.Objects;

public class OneboxFragment extends BaseFragment {
    private SuggestionQueue searchController;

    public OneboxFragment() {
    }

    /**
     * Always reports false, so this fragment never asks its base class to load data.
     */
    @Override
    public final boolean isReadyToLoad() {
        return false;
    }

    @Override
    public final void logEntry(String fromPage) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity is cast to OneboxActivity here and again below, so hosting this
        // fragment in any other activity fails with a ClassCastException.
        searchController = new SuggestionQueue(350, (OneboxActivity)getActivity());

        View view = inflater.inflate(R.layout.onebox0search, container, false);
        assert view != null;

        EditText commonFilterBoxTextView = (EditText) view.findViewById(R.id.commonFilterBoxTextView);
        boolean isDismissSetupHomeWork = getActivity().getIntent().getBooleanExtra(OneboxExtraKey.isDismissSetupHomeWork.name(), false);

        // The button is hidden when the caller asks for it; otherwise it stays visible but is
        // disabled for any locale other than en_US.
        if(isDismissSetupHomeWork){
        	if(view.findViewById(R.id.commonOneboxDsrButton)!=null){
        		view.findViewById(R.id.commonOneboxDsrButton).setVisibility(View.GONE);
        	}
        }else{
        	if(!"en_US".equals(AppPrefs.getInstance().getCurrentLocale())){
        		view.findViewById(R.id.commonOneboxDsrButton).setEnabled(false);
        	}
        }

        String initialText = null;
        String type = getActivity().getIntent().getStringExtra(OneboxExtraKey.type.name());
        // 从列表、地图或路线规划进入时，自动填入内容
        if (!TextUtils.isEmpty(type) && (type.equals(OneboxScreen.PlaceList.name()) || type.equals(OneboxScreen.Map.name()) || type.equals(OneboxScreen.RoutePlan.name()))) {
            // The category title is preferred, except when it equals the generic place-list result
            // string; then the label is used instead.
            CategoryNode searchCategory = getActivity().getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name());
            if (searchCategory != null) {
                if (searchCategory.displayTitle != null && ! searchCategory.displayTitle.equals(getString(R.string.placeListResult))) {
                    initialText = searchCategory.displayTitle;
                } else if (searchCategory.displayLabel != null) {
                    initialText = searchCategory.displayLabel;
                }
            }
        }

        if (initialText != null) {
            commonFilterBoxTextView.setText(initialText);
            // Moves the cursor to the end of the pre-filled text, for example to position 3 for
            // "Gas".
            commonFilterBoxTextView.setSelection(initialText.length());
        }


        // The listeners are attached only after the initial setText, so pre-filling the field does
        // not send a search term to the queue.
        commonFilterBoxTextView.setOnEditorActionListener(new OneboxEditorActionListener(Objects.requireNonNull((OneboxActivity) getActivity())));
        commonFilterBoxTextView.addTextChangedListener(new OneboxTextWatcher2((OneboxActivity) getActivity(), searchController));
        return view;
    }

    @Override
    public final void onViewClicked(View view) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the queue built in onCreateView so it does no more work for a fragment that is
        // gone.
        searchController.cancel();
    }

    /**
     * Returns no presenter; everything this screen does is wired in onCreateView.
     */
    @Override
    public final ModulePresenter createPresenter() {
        return null;
    }
}
