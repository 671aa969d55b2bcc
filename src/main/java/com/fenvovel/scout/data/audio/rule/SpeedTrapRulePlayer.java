package com.fenvovel.scout.data.audio.rule;

import com.fenvovel.core.media.AudioDataFactory;
import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.core.media.rule.RulePlayer;

import java.io.InputStream;

/**
 * Player for SpeedTrap Rule. Refer to {@link SpeedTrapRule} for detail.
 */
final class SpeedTrapRulePlayer extends RulePlayer<SpeedTrapRule> {

    SpeedTrapRulePlayer(AudioDataFactory factory, InputStream source, SpeedTrapRule rule) {
        super(factory, source, rule);
    }

    /**
     * @see RulePlayer#buildAudio()
     */
    @SuppressWarnings("unchecked")
    @Override
    public final TnAudioData buildAudio() {
        TnAudioData[] phrases = null;

        /* Build audio phrases. */
        /* Build distance audio segment. */
        RulePlayer distancePlayer = AudioRuleFactory.getInstance().createPlayer(rule.distance);
        phrases = new TnAudioData[1];
        phrases[0] = distancePlayer.buildAudio();

        // A single facet with no numbers; the speedTrap rule file decides what is added.
        return combiner.combine(null, phrases);
    }
}
