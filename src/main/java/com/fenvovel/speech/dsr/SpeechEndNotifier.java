/*
 * A task queued by CloudRecognizer.onListening that calls listener.onListening on the executor
 * thread, in submission order.
 */
package com.fenvovel.speech.dsr;

final class SpeechEndNotifier implements Runnable {
    final CloudRecognizer recognizer;


    SpeechEndNotifier(CloudRecognizer cloudrecognizer) {
        recognizer = cloudrecognizer;
    }

    @Override
    public final void run() {
        recognizer.listener.onListening();
    }
}
