/*
 * Holds the SpeechMode values in order, so mapping[mode - 1] gives mode back: mapping[0] is CLOUD
 * (1) and mapping[2] is DEFAULT (3).
 */
package com.fenvovel.speech;

/**
 * Maps a SpeechMode value, less one, to the case that picks its service.
 */
public final class ModeIndexMap {
    public static final int[] mapping = {SpeechMode.CLOUD, SpeechMode.EMBEDDED, SpeechMode.DEFAULT};

    private ModeIndexMap() {
    }
}
