package com.fenvovel.scout.util;

/**
 *	Notified with the pending term once the suggestion delay has elapsed.
 */
public interface SuggestionListener {
    /**
     * This is called on the ticker thread while the queue's lock is held, so it must not call back
     * into the queue from another thread and wait on it.
     */
    void onSuggestion(String term);
}
