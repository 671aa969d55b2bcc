package com.fenvovel.scout.util;

/**
 * Interface for sequence matched notification.
 */
public interface SequenceListener {

    /** Will be called when the sequence fired is matched with the secret sequence. */
    void onSequenceMatched();
}
