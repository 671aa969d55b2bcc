package com.fenvovel.scout.data.audio.rule;

import com.fenvovel.core.media.AudioDataFactory;
import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.core.media.rule.RulePlayer;

import java.io.InputStream;

/**
 * Player for NavInfo Rule. Refer to {@link NavInfoRule} for detail.
 */
public final class NavInfoRulePlayer extends RulePlayer<NavInfoRule> {

    NavInfoRulePlayer(AudioDataFactory factory, InputStream source, NavInfoRule rule) {
        super(factory, source, rule);
    }

    /**
     * Build audio data.
     */
    @Override
    public final TnAudioData buildAudio() {
        TnAudioData[] facets = new TnAudioData[2];
        RulePlayer player = null;

        /* Build audio facets */

        /* Create the distance player; its segment is built after the action segment. */
        player = AudioRuleFactory.getInstance().createPlayer(rule.distance);

        /* Building action or destination segment. */
        TnAudioData actionAudio;
        // Action has priority. Destination is used only when action is null, and then it must be
        // non-null.
        if (rule.action != null) { /* The drive has action. */
            actionAudio = AudioRuleFactory.getInstance().createPlayer(rule.action).buildAudio();
        } else { /* Drive to the destination, there is no action. */
            actionAudio = AudioRuleFactory.getInstance().createPlayer(rule.destination).buildAudio();
        }

        /* Build distance segment. */
        facets[0] = player.buildAudio();
        facets[1] = actionAudio;

        /* Combine the facets into a segment. */
        return combiner.combine(null, facets);
    }
}
