/*
 * An ease-out curve, 1 + (t − 1)^5, that rises fast and then flattens toward 1; for example, 0.5
 * maps to 0.96875.
 */
package com.fenvovel.scout.widget;

import android.view.animation.Interpolator;

final class QuinticOutInterpolator implements Interpolator
{
    @Override
    public final float getInterpolation(float input)
    {
        float f = input - 1.0F;
        return 1.0F + f * (f * f * f * f);
    }
}
