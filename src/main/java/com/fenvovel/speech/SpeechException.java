/*
 * Checked exception that the speech services throw when recognition, stopping or audio generation
 * fails. It can be built from a message, a cause, or both.
 */
package com.fenvovel.speech;

/**
 * Thrown by the speech services when recognition or audio generation fails.
 */
public class SpeechException extends Exception {
    private static final long serialVersionUID = 1L;

    public SpeechException(String message) {
        super(message);
    }

    public SpeechException(Throwable cause) {
        super(cause);
    }

    public SpeechException(String message, Throwable cause) {
        super(message, cause);
    }
}
