/*
 * Builds ADI turn audio the same way as the plain ADI player: the rule's one code and one audio
 * clip go to the combiner as single-element arrays. Its rule type reads the same rule file as
 * navAdi.
 */
package com.fenvovel.scout.data.audio.rule;

import com.fenvovel.core.media.AudioDataFactory;
import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.core.media.rule.RulePlayer;

import java.io.InputStream;

/**
 * Player for NavAdiTurn Rule. Refer to {@link NavAdiTurnRule} for detail.
 */
final class NavAdiTurnRulePlayer extends RulePlayer<NavAdiTurnRule> {
    NavAdiTurnRulePlayer(AudioDataFactory factory, InputStream source, NavAdiTurnRule rule) {
        super(factory, source, rule);
    }

    @Override
    public final TnAudioData buildAudio() {
        TnAudioData result = null;
        int nums[] = new int[1];
        nums[0] = rule.code;

        TnAudioData datas[] = new TnAudioData[1];
        datas[0] = rule.audio;

        result = combiner.combine(nums, datas);
        return result;
    }
}
