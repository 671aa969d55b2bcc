/*
 * A task queued by CloudRecognizer.onSpeechEnd that calls listener.onSpeechEnd on the executor
 * thread, in submission order.
 */
package com.fenvovel.speech.dsr;

final class SpeechErrorNotifier implements Runnable {
    final CloudRecognizer recognizer;

    SpeechErrorNotifier(CloudRecognizer cloudrecognizer) {
        recognizer = cloudrecognizer;
    }

    @Override
    public final void run() {
        recognizer.listener.onSpeechEnd();
    }
}
