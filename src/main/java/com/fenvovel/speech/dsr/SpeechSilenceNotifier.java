/*
 * A task queued by CloudRecognizer.onStop that calls listener.onStop on the executor thread, in
 * submission order.
 */
package com.fenvovel.speech.dsr;

final class SpeechSilenceNotifier implements Runnable {
    final CloudRecognizer recognizer;

    SpeechSilenceNotifier(CloudRecognizer cloudrecognizer) {
        recognizer = cloudrecognizer;
    }

    @Override
    public final void run() {
        recognizer.listener.onStop();
    }
}
