/*
 * Holds one rule and an AudioCombiner built on the given factory, and each subclass turns that
 * rule into audio in buildAudio. The source stream is closed in the constructor without being
 * read.
 */
package com.fenvovel.core.media.rule;

import com.fenvovel.core.media.AudioDataFactory;
import com.fenvovel.core.media.TnAudioData;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns one {@link Rule} into audio. Subclasses build the prompt with {@link #combiner}.
 */
public abstract class RulePlayer<R extends Rule>
{
    protected final R rule;
    protected final AudioCombiner combiner;

    /**
     * The source may be null. A close that fails is ignored, so the constructor never fails
     * because of it.
     */
    protected RulePlayer(AudioDataFactory factory, InputStream source, R rule)
    {
        this.rule = rule;
        this.combiner = new AudioCombiner(factory);
        if (source != null)
        {
            try
            {
                source.close();
            }
            catch (IOException e)
            {
                // nothing was read from it
            }
        }
    }

    /** Builds the prompt's audio. */
    public abstract TnAudioData buildAudio();

    /** The prompt's audio. */
    public final TnAudioData getAudioData()
    {
        // The audio is built again on every call and nothing is cached, so getAudioData and
        // getChunks each run buildAudio once per call.
        return buildAudio();
    }

    public final TnAudioData getChunks()
    {
        return getAudioData();
    }
}
