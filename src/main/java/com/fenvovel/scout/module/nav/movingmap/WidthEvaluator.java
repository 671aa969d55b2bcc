/*
 * A float evaluator whose start is a share of the view's current width: 37 percent when
 * leftAligned, 62 percent otherwise, and the passed start is ignored.
 * MovingMapController.interpolate receives the fraction, that start and the end value.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.animation.FloatEvaluator;
import android.view.View;

final class WidthEvaluator extends FloatEvaluator {
    final MovingMapController owner;
    View view;
    boolean leftAligned;

    WidthEvaluator(MovingMapController movingmapcontroller, View view,
            boolean leftAligned) {
        super();
        owner = movingmapcontroller;
        this.view = view;
        this.leftAligned = leftAligned;
    }

    @Override
    public final Float evaluate(float f, Number number, Number number1) {
        int width = view.getWidth();
        int i;
        if (leftAligned)
            i = 37;
        else
            i = 62;
        // Integer arithmetic truncates. For a 1080 px view with leftAligned, 37 * 1080 / 100 =
        // 399.
        return MovingMapController.interpolate(f, i * width / 100,
                number1);
    }
}
