/*
 * Runnable, posted by DsrRecognitionListener at end of speech, that switches the DSR screen to the
 * recognition container and sets its status to the analyzing text. Once that container is visible,
 * later runs only reset the status text.
 */
package com.fenvovel.scout.module.dsr;

import android.view.View;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.widget.VoiceSearchView;

/**
 * Updates the activity status view to indicate the user speech is being recognized.
 */
final class RecognitionViewUpdater implements Runnable {
    final DsrActivity activity;
    RecognitionViewUpdater(DsrActivity activity) { this.activity = activity; }
    @Override public void run() {
        View recognitionView = activity.findViewById(R.id.dsrRecognitionContainer);
        // The first switch hides the record and search containers and the mic button, so only the
        // recognition view remains.
        if (recognitionView.getVisibility() != View.VISIBLE) {
            recognitionView.setVisibility(View.VISIBLE);
            final View recordView = activity.findViewById(R.id.dsrRecordContainer);
            final View searchView = activity.findViewById(R.id.dsrSearchContainer);
            recordView.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
            VoiceSearchView voiceButton = (VoiceSearchView) activity.findViewById(R.id.dsrMicButton);
            voiceButton.setVisibility(View.GONE);
        }
        // Looked up inside the recognition container, so this sets that container's own status
        // view rather than another container's view with the same id.
        TextView statusView = (TextView) recognitionView.findViewById(R.id.dsrStatusView);
        statusView.setText(activity.getString(R.string.dsrAnalyzing));
    }
}
