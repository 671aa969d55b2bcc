/*
 * A task queued by CloudRecognizer.onStart that calls listener.onStart on the executor thread, in
 * submission order.
 */
package com.fenvovel.speech.dsr;

final class SpeechStartNotifier implements Runnable {
    final CloudRecognizer recognizer;

    SpeechStartNotifier(CloudRecognizer cloudrecognizer) {
        recognizer = cloudrecognizer;
    }

    @Override
    public final void run() {
        recognizer.listener.onStart();
    }
}
