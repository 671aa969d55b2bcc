package com.fenvovel.scout.data.audio.rule;

import com.fenvovel.core.media.AudioDataFactory;
import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.core.media.rule.RulePlayer;

import java.io.InputStream;

/**
 * Player for TightTurn Rule. Refer to {@link TightTurnRule} for detail.
 */
final class TightTurnRulePlayer extends RulePlayer<TightTurnRule> {
    TightTurnRulePlayer(AudioDataFactory factory, InputStream source, TightTurnRule rule) {
        super(factory, source, rule);
    }

    /**
     * {@inheritDoc}
     * Concatenate the first and the second turn audio.
     */
    @Override
    public final TnAudioData buildAudio() {
        // Either facet may be null; it is passed to the combiner as it is.
        TnAudioData[] tightTurnFacets = new TnAudioData[2];
        tightTurnFacets[0] = rule.firstAudio;
        tightTurnFacets[1] = rule.secondAudio;
        return combiner.combine(null, tightTurnFacets);
    }
}
