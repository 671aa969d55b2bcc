/*
 * Runnable that switches the DSR screen to the search container, shows the searched keyword and
 * sets the status to the search-nearby text. It follows the same pattern as the record and
 * recognition updaters: swap containers on the first switch, then refresh the text on every run.
 */
package com.fenvovel.scout.module.dsr;

import android.view.View;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.widget.VoiceSearchView;

/**
 * Updates the activity status view to show the user that the search is executing.
 */
final class SearchViewUpdater implements Runnable {
    final DsrActivity activity;
    final String keyword;
    SearchViewUpdater(DsrActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }
    @Override public void run() {
        View searchView = activity.findViewById(R.id.dsrSearchContainer);
        // The swap hides the record and recognition containers and the mic button only when the
        // search container is not yet visible.
        if (searchView.getVisibility() != View.VISIBLE) {
            searchView.setVisibility(View.VISIBLE);
            final View recordView = activity.findViewById(R.id.dsrRecordContainer);
            final View recognitionView = activity.findViewById(R.id.dsrRecognitionContainer);
            recordView.setVisibility(View.GONE);
            recognitionView.setVisibility(View.GONE);
            VoiceSearchView voiceButton = (VoiceSearchView) activity.findViewById(R.id.dsrMicButton);
            voiceButton.setVisibility(View.GONE);
        }
        // Both text views are looked up inside the search container, so same-named ids in the
        // other containers are not touched.
        TextView keywordView = (TextView) searchView.findViewById(R.id.dsrKeywordView);
        keywordView.setText(this.keyword);
        TextView statusView = (TextView) searchView.findViewById(R.id.dsrStatusView);
        statusView.setText(activity.getString(R.string.dsrSearchNearby));
    }
}
