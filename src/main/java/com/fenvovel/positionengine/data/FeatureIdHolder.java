package com.fenvovel.positionengine.data;

/**
 * A holder for a {@link com.fenvovel.positionengine.data.FeatureId}.
 */
public final class FeatureIdHolder {
    /**
     * Output holder that lets a callee hand back a FeatureId.
     */
    public FeatureId featureId;
}
