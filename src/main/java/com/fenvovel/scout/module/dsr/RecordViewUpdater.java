/*
 * Runnable that switches the DSR screen to the record container and puts the given text in its
 * status view. Unlike the other two view updaters, it makes the mic button visible.
 */
package com.fenvovel.scout.module.dsr;

import android.view.View;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.widget.VoiceSearchView;

/**
 * Shows the recording view and sets its status text.
 */
final class RecordViewUpdater implements Runnable {
    final DsrActivity activity;
    final CharSequence text;

    RecordViewUpdater(DsrActivity activity, CharSequence text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        View recordView = this.activity.findViewById(R.id.dsrRecordContainer);
        // The container swap runs only on the first switch; later runs with the record view
        // already showing just replace the status text.
        if (recordView.getVisibility() != View.VISIBLE) {
            final View recognitionView = this.activity.findViewById(R.id.dsrRecognitionContainer);
            final View searchView = this.activity.findViewById(R.id.dsrSearchContainer);
            recordView.setVisibility(View.VISIBLE);
            recognitionView.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
            VoiceSearchView voiceButton = (VoiceSearchView) this.activity.findViewById(R.id.dsrMicButton);
            voiceButton.setVisibility(View.VISIBLE);
        }
        // Searching within recordView picks this container's status view, since the other
        // containers use the same id.
        TextView statusView = (TextView) recordView.findViewById(R.id.dsrStatusView);
        statusView.setText(this.text);
    }
}
