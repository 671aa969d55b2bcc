/*
 * Pushes one smoothed input level to the mic button. It is posted via runOnUiThread by
 * DsrRecognitionListener.onRmsChanged, and each instance keeps the value given at construction.
 */
package com.fenvovel.scout.module.dsr;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.widget.VoiceSearchView;

final class VolumeUpdater implements Runnable {
    final DsrRecognitionListener listener;
    final float volume;

    VolumeUpdater(DsrRecognitionListener listener, float volume) {
        this.listener = listener;
        this.volume = volume;
    }

    @Override public void run() {
        VoiceSearchView micButton = (VoiceSearchView) this.listener.activity
                .findViewById(R.id.dsrMicButton);
        micButton.setCurrentVolume(this.volume);
    }

}
