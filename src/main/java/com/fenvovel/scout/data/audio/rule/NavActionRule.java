/*
 * Holds a navigation action rule's main action, optional follow-up, and alias fields that
 * copyAliasesToFields folds into them before a player reads the rule.
 */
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
    public int code;
    public int exitNumber;
    public TnAudioData roadAudio;
    public boolean hasNextTurn;
    public int nextCode;
    public int nextExitNumber;
    public TnAudioData nextRoadAudio;
    public NavActionRule() {
        super(RuleType.navAction);
    }

    @Override
    public void copyAliasesToFields() {
        // Only non-zero or non-null aliases overwrite; zero or null leaves the primary field
        // unchanged, so e.g. exitNumber 0 keeps an actionSubtype of 2.
        if (code != 0) {
            actionCode = code;
        }
        if (exitNumber != 0) {
            actionSubtype = exitNumber;
        }
        if (roadAudio != null) {
            actionAudio = roadAudio;
        }
        // hasNextTurn can only switch hasFollowUp on; a false alias never clears it.
        if (hasNextTurn) {
            hasFollowUp = true;
        }
        if (nextCode != 0) {
            followCode = nextCode;
        }
        if (nextExitNumber != 0) {
            followSubtype = nextExitNumber;
        }
        if (nextRoadAudio != null) {
            followAudio = nextRoadAudio;
        }
    }
}
