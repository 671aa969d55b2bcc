/*
 * A RelativeLayout that hosts the dashboard's horizontal place strip between a left and a right
 * arrow. After inflation it finds the BorderScrollView, attaches ArrowVisibilityListener and
 * ArrowClickListener, and sizes every item in dashboard0placeContainer to arrowWidth, so one arrow
 * tap scrolls exactly one item. Item widths are recomputed on inflation, on each changed layout
 * and on configuration change. Each width is the screen width minus two arrow widths, divided by 4
 * in portrait or 7 in landscape.
 */
package com.fenvovel.scout.module.dashboard;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvovel.app.android.cingular.R;

public class DashboardScrollView extends RelativeLayout
{
    private Context context;
    /**
     * Package-visible so the arrow listeners can read it. It is set in onFinishInflate.
     */
    BorderScrollView scrollView;
    /**
     * Width in px of one item and of one arrow scroll step. It stays zero until updateItemWidths
     * runs.
     */
    int arrowWidth;
    
    public DashboardScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;  
    }
    
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Portrait starts scrolled to the left, so only the right arrow shows. Landscape hides
        // both arrows.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            findViewById(R.id.dashboard0RightArrowContainer).setVisibility(View.VISIBLE) ;
            findViewById(R.id.dashboard0LeftArrowContainer).setVisibility(View.INVISIBLE) ;        
        }
        else
        {
            findViewById(R.id.dashboard0RightArrowContainer).setVisibility(View.INVISIBLE) ;
            findViewById(R.id.dashboard0LeftArrowContainer).setVisibility(View.INVISIBLE) ;              
        } 
        updateItemWidths();
        
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        
        View[] arrows = new View[]{ findViewById(R.id.dashboard0LeftArrowContainer),
                                         findViewById(R.id.dashboard0RightArrowContainer)};
        
        scrollView = (BorderScrollView) findViewById(R.id.dashboard0placeScrollView);
        // The listener is set here, after the children exist, so BorderScrollView can cache its
        // first child.
        scrollView.setOnBorderListener(new ArrowVisibilityListener(this));

        ArrowClickListener listener = new ArrowClickListener(this);
        for(int i=0;i<arrows.length;i++)
        {
            View arrow = arrows[i];
            // Arrows that are missing from a layout variant are skipped.
            if(arrow != null)
            {

                arrow.setOnClickListener(listener);
            }
        }
        
        refreshIfScrollable();
        
    }    
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        // This is gated on changed, so the posted requestLayout leads to at most one extra pass
        // with unchanged bounds instead of a loop. New item params set during onLayout only take
        // effect on a later pass, which is why the request is posted.
        if(changed)
        {
        	refreshIfScrollable();
            
            //request another layout pass once the current one has finished
            new Handler(context.getMainLooper()).post(new LayoutRequester(this));
        }
    }

	private void refreshIfScrollable()
    {
    	// instanceof is false for null, so this skips until scrollView has been found.
    	if(scrollView instanceof HorizontalScrollView)
    	{
    		updateItemWidths();
    	}
    }
    
    private int getScreenWidth()
    {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Uses the full display width, not this view's own width.
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;  
    }
    
    private void updateItemWidths()
    {
        // For example, a 1080 px screen and a 60 px arrow dimension give (1080-120)/4 = 240 in
        // portrait and (1080-120)/7 = 137 in landscape, since integer division drops the
        // remainder.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE )
        {
            //in portrait mode, the width between the two arrows is split into 4 items
            arrowWidth = (getScreenWidth()- getResources().getDimensionPixelSize(R.dimen.dashboard0BottomBarArrowWidth)*2)/4;
        }
        else
        {
            //in landscape mode, the width between the two arrows is split into 7 items
            arrowWidth = (getScreenWidth()- getResources().getDimensionPixelSize(R.dimen.dashboard0BottomBarArrowWidth)*2)/7;
        }
        
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.dashboard0placeContainer);
        // The null check on linearLayout sits in the loop condition, so a missing container skips
        // the loop.
        for(int i=0; linearLayout != null && i<linearLayout.getChildCount(); i++)
        {
            View child = linearLayout.getChildAt(i);           
            // Fresh params on every call replace any margins or weights set in XML for the items.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(arrowWidth, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            child.setLayoutParams(layoutParams);
        }        
    }
}
