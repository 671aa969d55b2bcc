/*
 * Carries the per-child data used by FilterViewPager: decor flag, page position, weight, gravity,
 * child index and a measure flag.
 */
package com.fenvovel.scout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class FilterLayoutParams extends ViewGroup.LayoutParams {
    public boolean isDecor;
    int position;
    
    float weight;
    public int gravity;
    int childIndex;
    boolean needsMeasure;

    public FilterLayoutParams() {
        // -1 is MATCH_PARENT, so default params fill the parent in both directions.
        super(-1, -1);
        weight = 0.0f;
    }

    public FilterLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        weight = 0.0f;
        TypedArray a = c.obtainStyledAttributes(attrs, FilterViewPager.LAYOUT_ATTRS);
        gravity = a.getInteger(0, 48);
        a.recycle();
    }
}
