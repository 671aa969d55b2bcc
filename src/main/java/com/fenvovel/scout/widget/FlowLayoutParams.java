/*
 * Holds the per-child data read by ContainerLayout: optional spacing overrides, a flag that forces
 * the child onto a new line, and the x and y that onMeasure stores and onLayout reads back.
 * Spacing left at UNSPECIFIED means the container's own spacing applies.
 */
package com.fenvovel.scout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.fenvovel.app.android.cingular.R;

public final class FlowLayoutParams extends ViewGroup.LayoutParams {

    int horizontalSpacing;
    int verticalSpacing;
    boolean newLine;
    static int UNSPECIFIED = -1;
    int x;
    int y;

    public FlowLayoutParams() {
        // -2 is WRAP_CONTENT in both directions.
        super(-2, -2);
        horizontalSpacing = UNSPECIFIED;
        verticalSpacing = UNSPECIFIED;
        newLine = false;
    }

    public FlowLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpacing = UNSPECIFIED;
        verticalSpacing = UNSPECIFIED;
        newLine = false;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
        assert a != null;
        try {
            // Attributes missing from the XML keep UNSPECIFIED or false, and the finally block
            // recycles the TypedArray even if a read throws.
            horizontalSpacing = a.getDimensionPixelSize(0, UNSPECIFIED);
            verticalSpacing = a.getDimensionPixelSize(2, UNSPECIFIED);
            newLine = a.getBoolean(1, false);
        } finally {
            a.recycle();
        }
    }

    /**
     * Copies only width and height from the given params, while spacing and newLine keep their
     * defaults.
     */
    public FlowLayoutParams(android.view.ViewGroup.LayoutParams lp) {
        super(lp);
        horizontalSpacing = UNSPECIFIED;
        verticalSpacing = UNSPECIFIED;
        newLine = false;
    }

}
