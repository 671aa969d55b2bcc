/*
 * Builds one prompt by appending onto a new clip from the factory each numbered clip, then each
 * given part. A null array, clip or part adds nothing, since append ignores null.
 */
package com.fenvovel.core.media.rule;

import com.fenvovel.core.media.AudioDataFactory;
import com.fenvovel.core.media.TnAudioData;

/**
 * Joins the parts of a prompt into one clip: first the numbered clips (from the factory), then the
 * given audio parts, in order. Missing parts are skipped.
 */
public class AudioCombiner
{
    private final AudioDataFactory factory;

    public AudioCombiner(AudioDataFactory factory)
    {
        this.factory = factory;
    }

    public TnAudioData combine(int[] codes, TnAudioData[] parts)
    {
        // The result comes from newAudioData, so with nothing to append it is whatever empty clip
        // the factory makes.
        TnAudioData result = factory.newAudioData();
        if (codes != null)
        {
            for (int code : codes)
            {
                // Codes always come before parts: codes {4, 7} and parts {p} give clip 4, then
                // clip 7, then p.
                result.append(factory.getClip(code));
            }
        }
        if (parts != null)
        {
            for (TnAudioData part : parts)
            {
                result.append(part);
            }
        }
        return result;
    }
}
