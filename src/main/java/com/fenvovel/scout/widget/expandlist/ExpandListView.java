/*
 * Measures as a ListView whose height limit is set so large that it can grow to the full height of
 * all its rows, rather than to the height the parent offers.
 */
package com.fenvovel.scout.widget.expandlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * This is a list view that expand it completely
 * 
 */
public class ExpandListView extends ListView {

    public ExpandListView(Context context) {
        super(context);
    }

    public ExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits. AT_MOST with this bound lets the list report the full height of its content; the
        // parent's height spec is ignored.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
