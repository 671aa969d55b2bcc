package com.fenvovel.scout.data.audio.rule;

import com.fenvovel.core.media.TnAudioData;

/**
 * Audio traffic incident rule, which indicates the routines to combine primitive audio clips
 * for "trafficIncident".
 */
public final class TrafficIncidentRule extends AudioRule {
    /** Distance rule. */
    public DistanceRule distance;
    /** Incident code. */
    public int incidentCode;
    /** Incident subtype. */
    public int incidentSubtype;
    /** Incident prefix */
    public TnAudioData prefixAudio;
    /** Incident audio */
    public TnAudioData detailAudio;

    public TrafficIncidentRule() {
        super(RuleType.trafficIncident);
    }
}
