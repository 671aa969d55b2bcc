/*
 * Gives an animator a start value based on the view's current height and ignores the startValue it
 * is given: 37 percent of the height when collapsing, 62 percent otherwise. That value goes with
 * fraction and endValue to MovingMapController.interpolate.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.animation.FloatEvaluator;
import android.view.View;

final class ViewHeightFloatEvaluator extends FloatEvaluator {
    final MovingMapController owner;
    View view;
    boolean collapse;

    ViewHeightFloatEvaluator(MovingMapController owner, View view, boolean collapse) {
        this.owner = owner;
        this.view = view;
        this.collapse = collapse;
    }

    public final Float evaluate(float fraction, Number startValue, Number endValue) {
        // Integer arithmetic truncates. A 1000 px view gives 370 when collapsing and 620
        // otherwise; a 101 px view gives 37 and 62. The height is read on every call.
        return MovingMapController.interpolate(fraction, (this.view.getHeight() * (this.collapse ? 37 : 62)) / 100, endValue);
    }
}
