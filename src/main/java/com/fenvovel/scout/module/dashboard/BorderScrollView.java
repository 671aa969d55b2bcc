/*
 * A HorizontalScrollView that, after each scroll change, classifies the position as left edge,
 * center or right edge and tells a ScrollBorderListener. The edge test compares the first child's
 * measured width with the visible range. The child is captured only when a listener is set, so
 * setOnBorderListener has to be called after the child exists, as DashboardScrollView does in
 * onFinishInflate.
 */
package com.fenvovel.scout.module.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;

public class BorderScrollView extends HorizontalScrollView
{
    private ScrollBorderListener listener;
    /**
     * Holds the first child, cached when the first non-null listener is set. It stays null if the
     * listener was set before any child existed.
     */
    private View childView;

    public BorderScrollView(Context context)
    {
        super(context);

    }

    public BorderScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BorderScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener the scroll is handled only by the superclass.
        if(listener != null)
        {
            if(childView != null)
            {
                Logger.log(LogPriority.info, DashboardFragmentActivity.class, "ScrollViewBorderWidth is "+ childView.getMeasuredWidth());
                Logger.log(LogPriority.info, DashboardFragmentActivity.class, "Current scrollx is "+ getScrollX());      
                Logger.log(LogPriority.info, DashboardFragmentActivity.class, "Current width is "+getWidth() );
            }
            final int PADDING = 5;
            // The right edge is reached when the child's width is within 5 px of scrollX+width.
            // For example, child 1000, width 400 and scrollX 596 give 1000 > 1001, which is false,
            // so the right edge is reported. With no cached child, the right edge is never
            // reported.
            if(childView == null || childView.getMeasuredWidth() > getScrollX()+getWidth() + PADDING)
            {
                // In the non-right branch, a scrollX under 5 counts as the left edge.
                if(getScrollX() < PADDING)
                {
                    listener.onScrolledToLeftEdge();  
                    Logger.log(LogPriority.info, DashboardFragmentActivity.class, "Scroll to left edge");                      
                }
                else
                {
                    listener.onScrolledToCenter(); 
                    Logger.log(LogPriority.info, DashboardFragmentActivity.class, "In the center now");                     
                }    
            }
            else
            {
                listener.onScrolledToRightEdge();
                Logger.log(LogPriority.info, DashboardFragmentActivity.class, "Scroll to right edge");
            }
        }
    }
    
    public void setOnBorderListener(ScrollBorderListener borderListener)
    {
        this.listener = borderListener;
        // The child is fetched only once. Later calls keep the first cached child even if the
        // children change.
        if(listener != null && childView == null)
        {
            childView = getChildAt(0);
        }
    }
    

}
