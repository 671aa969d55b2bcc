/*
 * Margin layout params for the sliding panel's children that add package-visible flags. canSlide
 * decides whether PanelDragCallback may capture a child.
 */
package com.fenvovel.scout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class SlidingPanelLayoutParams extends android.view.ViewGroup.MarginLayoutParams {

    public SlidingPanelLayoutParams() {
        // -1 is MATCH_PARENT for both the width and the height.
        super(-1, -1);
    }

    public SlidingPanelLayoutParams(android.view.ViewGroup.LayoutParams layoutparams) {
        super(layoutparams);
    }

    public SlidingPanelLayoutParams(android.view.ViewGroup.MarginLayoutParams marginlayoutparams) {
        super(marginlayoutparams);
    }

    public SlidingPanelLayoutParams(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(paramAttributeSet, LAYOUT_ATTRS);
        typedArray.recycle();
    }

    /**
     * Both flags start false, and none of these constructors sets them.
     */
    boolean dimmed;
    boolean canSlide;
    private static final int LAYOUT_ATTRS[] = { 16843137 };
}
