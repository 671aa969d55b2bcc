/*
 * Row that can be dragged sideways to reveal a back view named by its swipeBackView attribute.
 * SwipeListView moves it with direct scrollTo calls during a drag and reads its package-visible
 * touch fields, while this class animates it to rest with a Scroller.
 */
package com.fenvovel.scout.widget.swipelist;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.fenvovel.app.android.cingular.R;

public class SwipeListItem extends LinearLayout {
    private int swipeBackViewId;
    private int holderWidth = 0;  // Width of swipe back view
    Scroller scroller;
    int lastTouchX = 0;
    int lastTouchY = 0;
    SwipeListener swipeListener;
    boolean swipeEnabled = true;

    public SwipeListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SwipeListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public void setSwipeEnable(boolean enabled) {
        swipeEnabled = enabled;
    }

    private void init(AttributeSet attrs) {
        Context context = getContext();
        assert context != null;
        scroller = new Scroller(context);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwipeListItem);
            if (typedArray != null) {
                // Index 0 of the SwipeListItem styleable holds the back view's id; a missing or
                // zero value makes construction throw.
                swipeBackViewId = typedArray.getResourceId(0,0);
            }
        }

        if (swipeBackViewId == 0) {
            throw new RuntimeException("You forgot the attribute of swipeBackView.");
        }
    }

    public void setOnSwipeListener(SwipeListener l) {
        swipeListener = l;
    }

    public final void closeHolder() {
        if (getScrollX() != 0) {
            smoothScrollTo(0);
        }
    }

    final void smoothScrollTo(int x) {
        int scrollX = getScrollX();
        int delta = x - scrollX;

        // Duration is 3 ms per pixel, so closing from a scroll of 200 takes 600 ms.
        scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's position and requests another frame until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    int getHolderWidth() {
        // The width is cached once non-zero; while the back view measures 0 the lookup repeats on
        // every call.
        if (holderWidth == 0) {
            View holderView = findViewById(swipeBackViewId);
            holderWidth = holderView.getMeasuredWidth();
        }

        return holderWidth;

    }
}
