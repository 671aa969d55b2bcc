/*
 * Callers invoke onPlaybackFinished, which forwards to onPlaybackComplete unless overridden; both
 * end in an empty default.
 */
package com.fenvovel.core.media;

/**
 * Told when the clips played under a key are finished (played through or cancelled).
 */
public interface AudioPlaybackListener
{
    default void onPlaybackFinished(String key) { onPlaybackComplete(key); }

    default void onPlaybackComplete(String key) { }
}
