package com.fenvovel.scout.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that asks a ScrollCheck listener whether it may intercept touch events.
 **/
public class CustomizedViewPager extends ViewPager {
    public CustomizedViewPager(Context context) {
        super(context);
    }

    public CustomizedViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    ScrollCheck swipeListener;

    public final void setCurrentPage(int item, boolean smoothScroll) { setCurrentItem(item, smoothScroll); }

    /**
     * Set the ScrollCheck listener to check whether the pagerview can be scrolled.
     */
    public void setSwipeListener(ScrollCheck swipeLisnter){
        swipeListener =  swipeLisnter;
    }

    /**
     * Does not intercept the touch event when the listener says the pager cannot scroll.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a listener the pager intercepts as usual.
        if (swipeListener != null) {
            getCurrentItem();
            if (!swipeListener.canScroll()) {
                // Returning false leaves the gesture to the children, so no page swipe starts.
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
