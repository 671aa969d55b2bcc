package com.fenvovel.scout.data.audio.rule;

import com.fenvovel.core.media.TnAudioData;

/**
 * Audio rule for NavTightTurn, which indicates the routines to combine primitive audio clips
 * for "NavTightTurn".
 */
public final class TightTurnRule extends AudioRule {
    /** First turn audio data. */
    public TnAudioData firstAudio;
    /** Second turn audio data. */
    public TnAudioData secondAudio;
    /**
     * Both audio fields are expected to be filled before a player is created.
     */
    public TightTurnRule() {
        super(RuleType.navTightTurn);
    }
}
