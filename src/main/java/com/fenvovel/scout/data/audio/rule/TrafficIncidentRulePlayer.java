/*
 * Builds a traffic incident prompt from a nested distance segment, a prefix clip and an optional
 * detail clip, keyed by the incident code and subtype.
 */
package com.fenvovel.scout.data.audio.rule;

import com.fenvovel.core.media.AudioDataFactory;
import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.core.media.rule.RulePlayer;

import java.io.InputStream;

/**
 * Player for TrafficIncident Rule. Refer to {@link TrafficIncidentRule} for detail.
 */
final class TrafficIncidentRulePlayer extends RulePlayer<TrafficIncidentRule> {

    TrafficIncidentRulePlayer(AudioDataFactory factory, InputStream source, TrafficIncidentRule rule) {
        super(factory, source, rule);
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public final TnAudioData buildAudio() {
        TnAudioData[] phrases = null;

        /* Build audio facets */

        /* Build distance segment. */
        RulePlayer player = AudioRuleFactory.getInstance().createPlayer(rule.distance);
        // The distance rule goes through the factory, so its aliases are copied and its own rule
        // stream is opened.
        TnAudioData segment = player.buildAudio();

        int segOffset = 0;
        int size = 2;
        boolean hasDetail = false;
        if (rule.detailAudio != null) {
            // Detail counts when it has bytes or a positive size; otherwise the array stays at
            // two, e.g. null detailAudio gives {distance, prefix}.
            if (rule.detailAudio.bytes != null || rule.detailAudio.getSize() > 0) {
                size = 3;
                hasDetail = true;
            }
        }
        phrases = new TnAudioData[size];
        phrases[segOffset++] = segment;
        phrases[segOffset++] = rule.prefixAudio;
        if (hasDetail) {
            phrases[segOffset++] = rule.detailAudio;
        }

        int[] prefix = new int[2];
        prefix[0] = rule.incidentCode;
        prefix[1] = rule.incidentSubtype;
        // The combiner receives the code pair and the phrases in distance, prefix, detail order.
        return combiner.combine(prefix, phrases);
    }
}
