/*
 * Subclasses supply newAudioData and loadAudio, and the final getClip and createFromId both pass
 * straight to loadAudio, so the two always give the same clip for a number.
 */
package com.fenvovel.core.media;

/**
 * Makes audio clips: numbered clips are loaded by the subclass.
 */
public abstract class AudioDataFactory
{
    /** A new, empty clip. */
    public abstract TnAudioData newAudioData();

    /** Loads the clip with the given number. */
    public abstract TnAudioData loadAudio(int code);

    /** The clip with the given number. */
    public final TnAudioData getClip(int code)
    {
        return loadAudio(code);
    }

    /** The clip with the given number. */
    public final TnAudioData createFromId(int code)
    {
        return loadAudio(code);
    }
}
