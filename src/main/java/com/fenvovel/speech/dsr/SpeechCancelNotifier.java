/*
 * A task queued by CloudRecognizer.onCancel that calls listener.onCancel on the executor thread,
 * in submission order.
 */
package com.fenvovel.speech.dsr;

final class SpeechCancelNotifier implements Runnable {
    final CloudRecognizer recognizer;

    SpeechCancelNotifier(CloudRecognizer cloudrecognizer) {
        recognizer = cloudrecognizer;
    }

    @Override
    public final void run() {
        recognizer.listener.onCancel();
    }
}
