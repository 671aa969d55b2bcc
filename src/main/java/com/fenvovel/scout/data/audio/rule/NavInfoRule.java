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
    public DistanceRule distanceRule;
    public NavActionRule actionRule;
    public NavDestinationRule destinationRule;
    public NavInfoRule() {
        super(RuleType.navInfo);
    }

    @Override
    public void copyAliasesToFields() {
        if (distanceRule != null) {
            distance = distanceRule;
        }
        if (actionRule != null) {
            action = actionRule;
        }
        if (destinationRule != null) {
            destination = destinationRule;
        }
    }
}
