package com.fenvovel.scout.data.audio.rule;

import com.fenvovel.core.media.TnAudioData;

/**
 * Audio rule for NavADI Turn message.
 */
public final class NavAdiTurnRule extends AudioRule {
    /** Audio code. */
    public int code;
    /** Contained audio data. */
    public TnAudioData audio;

    /**
     * Its RuleType maps to the same file as navAdi.
     */
    public NavAdiTurnRule() {
        super(RuleType.navAdiTurn);
    }
}
