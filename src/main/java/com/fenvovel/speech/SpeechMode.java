/*
 * Integer constants for the modes, numbered from 1, so that ModeIndexMap can index them with mode
 * minus one.
 */
package com.fenvovel.speech;

/**
 * Which speech service answers: the cloud, the embedded engine, or the default router that picks
 * one of them by network context.
 */
public final class SpeechMode {
    public static final int CLOUD = 1;
    public static final int EMBEDDED = 2;
    public static final int DEFAULT = 3;

    private SpeechMode() {
    }
}
