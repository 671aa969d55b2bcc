package com.fenvovel.scout.data.audio.rule;

import com.fenvovel.core.media.TnAudioData;

/**
 * Audio rule for NavDestination, which indicates the routines to combine primitive audio clips
 * for "navDestination".
 */
public final class NavDestinationRule extends AudioRule {
    /** Audio code. */
    public int code;
    /** Contained audio data. */
    public TnAudioData audio;

    /**
     * Used by NavInfoRule when there is no action.
     */
    public NavDestinationRule() {
        super(RuleType.navDestination);
    }
}
