/*
 * Receives SpeechRecognizer callbacks for a DsrActivity and turns them into UI updates and screen
 * events. Each handler with a body first checks activity.destroying, so callbacks that arrive
 * during teardown are ignored. Speech start stops prompt playback and vibrates, volume samples are
 * smoothed for the mic button, and speech end shows the analyzing view. Errors become
 * doNetworkError, doError or a delayed doSilence event. Final results send the top transcript, the
 * current location and a service context to the speech service's recognize call, whose answer goes
 * to a new DsrSpeechListener.
 */
package com.fenvovel.scout.module.dsr;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import com.fenvovel.core.log.Logger;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.core.media.AudioPlayer;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.ResultStatus;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.speech.SpeechException;

import java.util.ArrayList;

/**
 * Handles the streaming recognition callbacks.
 */
public final class DsrRecognitionListener implements RecognitionListener {
    /**
     * Running average of the input level, starting at 1 and updated on every RMS callback.
     */
    private float smoothedVolume = 1f;

    DsrActivity activity = null;

     public DsrRecognitionListener(DsrActivity activity) {
        this.activity = activity;
    }

    @Override public void onReadyForSpeech(Bundle arg0) { }

    @Override
    public void onBeginningOfSpeech() {
        if (!(this.activity.destroying)) {
        	// Stops any playing prompt as soon as the user speaks, then vibrates for 100 ms as
        	// feedback.
        	AudioPlayer.getInstance().stop();
        	AudioPlayer.getInstance().paused  = false;

            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(100);
        }
    }

    @Override
    public void onRmsChanged(float volume) {
        if (!this.activity.destroying) {
            // Weights the new sample, scaled by 25, at 0.6 and the previous value at about 0.4.
            // Example: from 1 with a sample of 2, 0.6*2*25 + 0.4*1 = 30.4.
            this.smoothedVolume = (0.6f * volume * 25.0f) + (0.39999998f * this.smoothedVolume);

            this.activity.runOnUiThread(new VolumeUpdater(this, this.smoothedVolume));
        }
    }

    /* (non-Javadoc)
     * @see android.speech.RecognitionListener#onBufferReceived(byte[])
     */
    @Override
    public void onBufferReceived(byte[] buffer) { }

    /* (non-Javadoc)
     * @see android.speech.RecognitionListener#onEndOfSpeech()
     */
    @Override
    public void onEndOfSpeech() {
        if (! this.activity.destroying) {
            // The activity prepares its audio first, then the view switches to the analyzing state
            // on the UI thread.
            this.activity.prepareAudio();
            AudioPlayer.getInstance().paused = true;

            this.activity.runOnUiThread(new RecognitionViewUpdater(this.activity));
        }
    }

    /* (non-Javadoc)
     * @see android.speech.RecognitionListener#onError(int)
     */
    @Override
    public void onError(int error) {
        if (! this.activity.destroying) {
            // The recognizer is released on every error before the error is mapped to an event.
            this.activity.shutdownRecognizer();
            AudioPlayer.getInstance().paused = true;
            // Network failures and network timeouts post doNetworkError. A speech timeout
            // schedules doSilence after a delay. A busy recognizer posts nothing, and every other
            // code posts doError.
            if (SpeechRecognizer.ERROR_NETWORK == error || SpeechRecognizer.ERROR_NETWORK_TIMEOUT == error) {
                this.activity.postEvent(DsrEvent.doNetworkError.name());
            } else if (SpeechRecognizer.ERROR_SPEECH_TIMEOUT == error) {
                new SilenceTimeoutThread(this).start();
            } else if (SpeechRecognizer.ERROR_RECOGNIZER_BUSY != error) {
                this.activity.postEvent(DsrEvent.doError.name());
            }
        }
    }

    /* (non-Javadoc)
     * @see android.speech.RecognitionListener#onResults(android.os.Bundle)
     */
    @Override
    public void onResults(Bundle results) {
        if (! this.activity.destroying) {
            this.activity.shutdownRecognizer();

            // A missing bundle counts as a failed recognition: doError is posted and the analytics
            // entry is logged as FAIL with no text.
            if (results == null) {
                this.activity.postEvent(DsrEvent.doError.name());
                AnalyticsLogger2.logSpeech(null, null, ResultStatus.FAIL);
            } else {
                String text = new String();

                ArrayList<String> recognitionResults = results.getStringArrayList(
                        SpeechRecognizer.RESULTS_RECOGNITION);
                // Only the first hypothesis is used; an empty list leaves the text empty, and it
                // is still sent to recognize.
                if (recognitionResults.size() > 0) {
                    text = recognitionResults.get(0).toString();
                }

                Location location = LocationService.getInstance().getLocation();
                LatLon latLon = new LatLon();
                latLon.lat = location.getLatitude();
                latLon.lon = location.getLongitude();

                ServiceContext serviceContext = ContextManager.getInstance()
                        .createServiceContext("speechRecognition");
                // The address source is read from the app preferences each time results arrive.
                serviceContext.userContext.geoSource = AppPrefs.getInstance().getAddressSource();

                DsrSpeechListener listener = new DsrSpeechListener(activity);
                try {
                    // Marked as listening before recognize(), whose result may reach the listener
                    // on the speech service's thread before recognize() returns.
                    listener.listening = true;
                    ServiceLocator.getInstance().getSpeechService().recognize(
                            activity, serviceContext, latLon, listener, text, "en_US");
                } catch (SpeechException e) {
                    Logger.log(LogPriority.warn, DsrActivity.class, "understandTextError", e);
                    this.activity.postEvent(DsrEvent.doError.name());
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see android.speech.RecognitionListener#onPartialResults(android.os.Bundle)
     */

    @Override public void onPartialResults(Bundle arg0) {   }

    /* (non-Javadoc)
     * @see android.speech.RecognitionListener#onEvent(int, android.os.Bundle)
     */
    @Override public void onEvent(int arg0, Bundle arg1) { }
}
