/*
 * A scroll view that tells an optional ScrollViewListener each time ScrollView consults
 * overScrollBy, passing whether the movement came from touch. The call then falls through to the
 * default behavior, so scrolling itself is unchanged. onScrollChanged adds nothing beyond the
 * superclass.
 */
package com.fenvovel.scout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stays null until setScrollViewListener is called, and while it is null no notifications are
     * sent.
     */
    private ScrollViewListener scrollListener = null;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int xPos, int yPos, int xPosOld, int yPosOld) {
        super.onScrollChanged(xPos, yPos, xPosOld, yPosOld);

    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int overScrollRangeX,
            int overScrollRangeY, int overScrollRangeMaxX, int overScrollRangeMaxY, boolean fromTouch) {
        if (scrollListener != null) {
            // Fires on every overScrollBy call, before the superclass decides whether any
            // over-scroll happens.
            scrollListener.onOverlayToggled(fromTouch);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, overScrollRangeX, overScrollRangeY,
                overScrollRangeMaxX, overScrollRangeMaxY, fromTouch);
    }

}
