/*
 * A task queued by CloudRecognizer.onError that passes the captured volume value to
 * listener.onError on the executor thread, in order.
 */
package com.fenvovel.speech.dsr;

final class SpeechVolumeNotifier implements Runnable {
    final CloudRecognizer recognizer;

    final int volume;

    SpeechVolumeNotifier(CloudRecognizer cloudrecognizer, int volume) {
        recognizer = cloudrecognizer;
        this.volume = volume;
    }

    @Override
    public final void run() {
        recognizer.listener.onError(volume);
    }
}
