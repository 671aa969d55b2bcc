package com.fenvovel.speech;

import com.fenvovel.speech.vo.SpeechResponse;

public interface SpeechListener {

    /**
     * Audio recording starts now
     */
    void onStart();

    /**
     * Error has occurred in speech processing
     *
     * @param errorCode error code in processing speech
     */
    void onError(int errorCode);

    /**
     * On called to post ASR results.
     *
     * @param speechResponse speech response
     */
    void onResult(SpeechResponse speechResponse);

    /**
     * Listening that shows recording is listening
     */
    void onListening();

    /**
     * Sound recording ends now.
     */
    void onSpeechEnd();

    void onTimeout();

    /**
     * called when speech recorder canceled.
     */
    void onCancel();

    /**
     * Recognition has stopped now.  All audio recorded up to this point has been submitted.
     */
    void onStop();
}
