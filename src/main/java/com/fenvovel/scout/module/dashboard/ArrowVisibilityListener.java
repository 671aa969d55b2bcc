/*
 * Toggles the two arrow containers inside DashboardScrollView as BorderScrollView reports the
 * scroll position. The arrow that points past a reached edge is hidden, and both arrows show in
 * between.
 */
package com.fenvovel.scout.module.dashboard;

import android.view.View;

import com.fenvovel.app.android.cingular.R;

final class ArrowVisibilityListener implements ScrollBorderListener
{
    final DashboardScrollView scrollView;

    ArrowVisibilityListener(DashboardScrollView scrollView)
    {
        this.scrollView = scrollView;
    }
    
    /**
     * At the right edge there is nothing further to the right, so only the left arrow stays
     * visible.
     */
    public final void onScrolledToRightEdge()
    {
        (scrollView.findViewById(R.id.dashboard0RightArrowContainer)).setVisibility(View.INVISIBLE) ;
        (scrollView.findViewById(R.id.dashboard0LeftArrowContainer)).setVisibility(View.VISIBLE) ;
    }

    /**
     * INVISIBLE rather than GONE keeps each arrow's space, so the scroll area does not resize when
     * the arrows toggle.
     */
    public final void onScrolledToLeftEdge()
    {
        (scrollView.findViewById(R.id.dashboard0LeftArrowContainer)).setVisibility(View.INVISIBLE) ;
        (scrollView.findViewById(R.id.dashboard0RightArrowContainer)).setVisibility(View.VISIBLE) ;
    }

    public final void onScrolledToCenter()
    {
        (scrollView.findViewById(R.id.dashboard0RightArrowContainer)).setVisibility(View.VISIBLE) ;
        (scrollView.findViewById(R.id.dashboard0LeftArrowContainer)).setVisibility(View.VISIBLE) ;
    }
}
