package com.fenvovel.scout.data.audio.rule;

/**
 * Audio navigation info rule, which indicates the routines to combine primitive audio clips
 * for "navInfo".
 */
public final class NavInfoRule extends AudioRule {
    /** Distance rule. */
    public DistanceRule distance;
    /** Action rule, or null when there is no action. */
    public NavActionRule action;
    /** Destination rule, used when there is no action. */
    public NavDestinationRule destination;

    /**
     * Set either action or destination; action wins if both are set.
     */
    public NavInfoRule() {
        super(RuleType.navInfo);
    }
}
