package com.fenvovel.scout.data.audio.rule;

import com.fenvovel.core.media.TnAudioData;

/**
 * Audio navigation action rule, which indicates the routines to combine primitive audio clips
 * for a navigation action.
 */
public final class NavActionRule extends AudioRule {
    // main action
    public int actionCode;
    public int actionSubtype;
    public TnAudioData actionAudio;
    // follow-up action
    public boolean hasFollowUp;
    public int followCode;
    public int followSubtype;
    public TnAudioData followAudio;
    public NavActionRule() {
        super(RuleType.navAction);
    }
}
