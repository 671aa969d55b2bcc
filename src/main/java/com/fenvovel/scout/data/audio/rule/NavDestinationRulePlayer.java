/*
 * Builds destination audio from the rule's single code and audio clip, combined as one-element
 * arrays; NavInfoRulePlayer uses it when the info rule has no action.
 */
package com.fenvovel.scout.data.audio.rule;

import com.fenvovel.core.media.AudioDataFactory;
import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.core.media.rule.RulePlayer;

import java.io.InputStream;

/**
 * Player for NavDestination Rule. Refer to {@link NavDestinationRule} for detail.
 */
final class NavDestinationRulePlayer extends RulePlayer<NavDestinationRule> {
    NavDestinationRulePlayer(AudioDataFactory factory, InputStream source, NavDestinationRule rule) {
        super(factory, source, rule);
    }

    @Override
    public final TnAudioData buildAudio() {
        int nums[] = new int[1];
        nums[0] = rule.code;
        TnAudioData datas[] = new TnAudioData[1];
        datas[0] = rule.audio;
        // Null audio or a zero code is passed on as is.
        return combiner.combine(nums, datas);
    }
}
