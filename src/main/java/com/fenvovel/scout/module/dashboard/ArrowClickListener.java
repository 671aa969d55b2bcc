/*
 * Handles taps on the dashboard's left and right arrow containers. Each tap scrolls the inner
 * horizontal scroll view so it lands on an item boundary, using the item width arrowWidth that
 * DashboardScrollView computes.
 */
package com.fenvovel.scout.module.dashboard;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.fenvovel.app.android.cingular.R;

final class ArrowClickListener implements android.view.View.OnClickListener
{
    final DashboardScrollView scrollView;

    ArrowClickListener(DashboardScrollView scrollView)
    {
        this.scrollView = scrollView; 
    }
    
    public final void onClick(View v)
    {
        HorizontalScrollView horScrollView=null;
        if(scrollView.scrollView instanceof HorizontalScrollView)
        {
            horScrollView =  (HorizontalScrollView)scrollView.scrollView;
        }
        if(horScrollView != null)
        {
            int id = v.getId();
            // This guard prevents a modulo by zero before updateItemWidths has set arrowWidth.
            if(scrollView.arrowWidth > 0)
            {
                // offset is how far the view sits past the last item boundary. For example,
                // arrowWidth 100 and scrollX 250 give 50.
                int offset = horScrollView.getScrollX()% scrollView.arrowWidth; 
                switch(id)
                {
                    case R.id.dashboard0LeftArrowContainer:
                        // When the view is already aligned, left moves back one full item.
                        // Otherwise it snaps back to the previous boundary, which is 200 in the
                        // example.
                        if(offset == 0)
                        {
                            offset = scrollView.arrowWidth;
                        }
                        horScrollView.smoothScrollBy(-offset, 0);
                        break;
                    case R.id.dashboard0RightArrowContainer:
                         // Right moves to the next boundary. With offset 50 it scrolls 100-50=50
                         // to reach 300, or a full 100 when already aligned.
                         horScrollView.smoothScrollBy(scrollView.arrowWidth-offset, 0);
                       break;                     
                }
            }
         
        }
    }
    
}
