package com.fenvovel.scout.data.audio.rule;

import com.fenvovel.core.media.TnAudioData;

/**
 * Audio rule for NavADI, which indicates the routines to combine primitive audio clips
 * for "navAdi".
 */
public final class NavAdiRule extends AudioRule {
    /** Audio code. */
    public int code;
    /** Contained audio data. */
    public TnAudioData audio;

    /**
     * Shares its rule file with NavAdiTurnRule.
     */
    public NavAdiRule() {
        super(RuleType.navAdi);
    }
}
