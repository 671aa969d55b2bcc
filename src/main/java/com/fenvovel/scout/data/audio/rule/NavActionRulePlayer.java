package com.fenvovel.scout.data.audio.rule;

import com.fenvovel.core.media.AudioDataFactory;
import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.core.media.rule.RulePlayer;

import java.io.InputStream;

/**
 * Player for Navigation Action Rule. Refer to {@link NavActionRule} for detail.
 */
final class NavActionRulePlayer extends RulePlayer<NavActionRule> {

    NavActionRulePlayer(AudioDataFactory factory, InputStream source, NavActionRule rule) {
        super(factory, source, rule);
    }

    /**
     * The two numbers select the combination rule, and the audio is the only data facet.
     */
    private TnAudioData buildSegment(int actionCode, int actionSubtype, TnAudioData audio) {
        int nums[] = new int[2];
        nums[0] = actionCode;
        nums[1] = actionSubtype;
        TnAudioData datas[] = new TnAudioData[1];
        datas[0] = audio;
        return combiner.combine(nums, datas);
    }

    @Override
    public final TnAudioData buildAudio() {
        /* Build segment by action info. */
        TnAudioData segment = buildSegment(
                rule.actionCode,
                rule.actionSubtype,
                rule.actionAudio);

        // Follow fields are read only when hasFollowUp is true.
        if (rule.hasFollowUp) {
            /* Build another segment by follow-up info. */
            TnAudioData followUp = buildSegment(
                    rule.followCode,
                    rule.followSubtype,
                    rule.followAudio);

            /* Concatenate action and follow together into a composite tight turn. */
            TightTurnRule tightTurn = new TightTurnRule();
            tightTurn.firstAudio = segment;
            tightTurn.secondAudio = followUp;
            // The tight-turn player opens its own rule stream, so the result depends on that asset
            // as well as on this one.
            RulePlayer player = AudioRuleFactory.getInstance().createPlayer(tightTurn);
            segment = player.buildAudio();
        }
        return segment;
    }
}
