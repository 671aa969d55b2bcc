/*
 * Shows one turn page of the pager: the segment's toName and fromName in both a portrait and a
 * landscape text block, with only the current orientation's block visible. newInstance sets the
 * segment. The segment is kept across recreation both by instance retention and by saving it to
 * the state bundle under BundleKey.segment. The BaseFragment hooks are stubs: no presenter, never
 * ready to load, and no entry logging or click handling.
 */
package com.fenvovel.scout.module.nav.turnmap;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.foundation.util.TitleCase;
import com.fenvovel.scout.module.BaseFragment;
import com.fenvovel.scout.module.ModulePresenter;

public class TurnSegmentFragment extends BaseFragment {
    /**
     * Set only through newInstance, or restored from saved state in onCreateView.
     */
    private TurnSegment segment;

    public static TurnSegmentFragment newInstance(TurnSegment seg) {
        TurnSegmentFragment result = new TurnSegmentFragment();
        result.segment = seg;
        // A retained instance keeps the segment field through configuration changes, so the bundle
        // restore is needed only when the fragment is recreated from saved state.
        result.setRetainInstance(true);
        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(BundleKey.segment.name(), segment);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateItemLayout(getView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores only when the field is empty, so a retained segment wins over the saved copy.
        if (segment == null && savedInstanceState != null && savedInstanceState.containsKey(BundleKey.segment.name())) {
            segment = savedInstanceState.getParcelable(BundleKey.segment.name());
        }
        assert(segment != null);
        
        TurnSegment ts = segment;
        // Reuses the fragment's existing view, if it has one, instead of inflating again.
        View root = getView();
        if (root == null) {
            root = inflater.inflate(R.layout.turn_map0mini_turn0item, null);
        }
        TextView txtView;
        
        String strTmp;
        // The distance views are filled only for a non-blank toName; otherwise they keep the
        // layout's text.
        if ((strTmp = ts.toName) != null && strTmp.trim().length() > 0) {
            strTmp = ts.toName;
            txtView = (TextView) root.findViewById(R.id.directionMap0TurnDistanceViewPortrait);
            setHtmlText(txtView, strTmp);
            txtView = (TextView) root.findViewById(R.id.directionMap0TurnDistanceViewLandscape);
            setHtmlText(txtView, strTmp);
        } 
        
        strTmp = ts.fromName;
        txtView = (TextView) root.findViewById(R.id.directionMap0TurnInfoViewPortrait);
        setHtmlText(txtView, strTmp);
        txtView = (TextView) root.findViewById(R.id.directionMap0TurnInfoViewLandscape);
        setHtmlText(txtView, strTmp);
        
        updateItemLayout(root);
        return root;
    }
    
    /**
     * Lowercases the text, title-cases each word, then parses the result as HTML; a null view,
     * from a layout without that orientation's block, is skipped.
     */
    private static void setHtmlText(TextView tv, String text) {
        if (tv != null) {
            tv.setText(Html.fromHtml(TitleCase.capitalizeWords(text.toLowerCase())));
        }
    }
    
    private void updateItemLayout(View rootView) {
        // Both containers are switched only when the portrait container exists in the given view.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            View itemPost = rootView.findViewById(R.id.directionMap0MiniTurn0ItemContainerPortrait);
            if (itemPost != null) {
                itemPost.setVisibility(View.GONE);
                rootView.findViewById(R.id.directionMap0MiniTurn0ItemContainerLandscape).setVisibility(View.VISIBLE);
            }
        } else {
            View itemPost = rootView.findViewById(R.id.directionMap0MiniTurn0ItemContainerPortrait);
            if (itemPost != null) {
                itemPost.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.directionMap0MiniTurn0ItemContainerLandscape).setVisibility(View.GONE);                    
            }
        }
    }

    @Override
    public final ModulePresenter createPresenter() {
        return null;
    }

    @Override
    public final void logEntry(String strVisitSource) {
    }

    @Override
    public final boolean isReadyToLoad() {
        return false;
    }
    
    @Override
    public final void onViewClicked(View view) {
    }
}
