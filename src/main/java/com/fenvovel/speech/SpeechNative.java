/*
 * Loads the SpeechNative library once, when the class is initialised, and declares its native
 * methods. If loading fails, the error is only printed and initialisation completes, so the
 * failure shows only when a native method is called.
 */
package com.fenvovel.speech;

/**
 * Native side of the embedded speech engine: understands a text offline with the NLU configuration
 * file given and answers with the recognition result as JSON.
 */
public class SpeechNative {
    static {
        try {
            System.loadLibrary("SpeechNative");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public native String recognize(String text, String locale, String configPath, String context, String userId, String type);

    public native void appendPath();
}
