/*
 * A task queued by CloudRecognizer.onTimeout that calls listener.onTimeout on the executor thread,
 * in submission order.
 */
package com.fenvovel.speech.dsr;

final class SpeechNetworkErrorNotifier implements Runnable {
    final CloudRecognizer recognizer;

    SpeechNetworkErrorNotifier(CloudRecognizer cloudrecognizer) {
        recognizer = cloudrecognizer;
    }

    @Override
    public final void run() {
        recognizer.listener.onTimeout();
    }
}
