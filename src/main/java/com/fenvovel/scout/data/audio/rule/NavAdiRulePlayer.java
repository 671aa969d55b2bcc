/*
 * Builds ADI audio by passing the rule's single code and single audio clip, as one-element arrays,
 * to the combiner inherited from RulePlayer.
 */
package com.fenvovel.scout.data.audio.rule;

import com.fenvovel.core.media.AudioDataFactory;
import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.core.media.rule.RulePlayer;

import java.io.InputStream;

/**
 * Player for NavADI Rule. Refer to {@link NavAdiRule} for detail.
 */
final class NavAdiRulePlayer extends RulePlayer<NavAdiRule> {
    NavAdiRulePlayer(AudioDataFactory factory, InputStream source, NavAdiRule rule) {
        super(factory, source, rule);
    }

    @Override
    public final TnAudioData buildAudio() {
        int nums[] = new int[1];
        nums[0] = rule.code;

        TnAudioData datas[] = new TnAudioData[1];
        datas[0] = rule.audio;

        // Values are passed as given; a code of 0 or null audio is not filtered out here.
        return combiner.combine(nums, datas);
    }
}
