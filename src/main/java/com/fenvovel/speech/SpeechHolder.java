/*
 * Eagerly created single holder. Its config is volatile, so a configuration set on one thread is
 * seen by readers on others. Until something sets it, config is null.
 */
package com.fenvovel.speech;

/**
 * Holds the speech configuration that the application sets at start and the speech services read.
 */
public final class SpeechHolder {
    private static final SpeechHolder instance = new SpeechHolder();

    public volatile SpeechConfig config;

    private SpeechHolder() {
    }

    public static SpeechHolder getInstance() {
        return instance;
    }
}
