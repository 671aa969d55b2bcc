/*
 * A float evaluator whose start is the view's current height, read on every frame, so the passed
 * start value is ignored. MovingMapController.interpolate receives the fraction, that height and
 * the end value.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.animation.FloatEvaluator;
import android.view.View;

final class HeightEvaluator extends FloatEvaluator {
    final MovingMapController owner;
    View view;

    HeightEvaluator(MovingMapController movingmapcontroller, View view) {
        super();
        owner = movingmapcontroller;
        this.view = view;
    }

    @Override
    public final Float evaluate(float f, Number number, Number number1) {
        return MovingMapController.interpolate(f, view.getHeight(),
                number1);
    }
}
