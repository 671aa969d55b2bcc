/*
 * A task queued by CloudRecognizer.onResult that passes the stored response, which is null when
 * the reply was unusable, to listener.onResult on the executor thread.
 */
package com.fenvovel.speech.dsr;

import com.fenvovel.speech.vo.SpeechResponse;

final class SpeechResultNotifier implements Runnable {
    final CloudRecognizer recognizer;

    final SpeechResponse response;

    SpeechResultNotifier(CloudRecognizer cloudrecognizer, SpeechResponse speechresponse) {
        recognizer = cloudrecognizer;
        response = speechresponse;
    }

    @Override
    public final void run() {
        recognizer.listener.onResult(response);
    }
}
