package com.fenvovel.core.media;

/**
 * Told when the clips played under a key are finished (played through or cancelled).
 */
public interface AudioPlaybackListener
{
    void onPlaybackFinished(String key);
}
