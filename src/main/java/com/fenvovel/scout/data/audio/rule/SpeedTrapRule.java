package com.fenvovel.scout.data.audio.rule;

/**
 * Audio navigation speed trap rule, which indicates the routines to combine primitive audio clips
 * for "speedTrap".
 */
public final class SpeedTrapRule extends AudioRule {
    /** Distance rule. */
    public DistanceRule distance;

    /**
     * Only the distance field is used by its player.
     */
    public SpeedTrapRule() {
        super(RuleType.speedTrap);
    }
}
