package com.fenvovel.scout.data.audio.rule;

import com.fenvovel.scout.data.store.UnitsType;

/**
 * Audio distance rule, which indicates the routines to combine primitive audio clips
 * for a distance.
 */
public final class DistanceRule extends AudioRule {
    /** Distance value. */
    public int distanceValue;
    /** Distance unit. */
    public UnitsType unit;
    public int distance;
    public DistanceRule() {
        super(RuleType.distance);
    }

    @Override
    public void copyAliasesToFields() {
        if (distance != 0) {
            distanceValue = distance;
        }
    }
}
