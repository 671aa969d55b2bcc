/*
 * DashboardScrollView.onLayout posts this so requestLayout runs after the current layout pass
 * finishes and the new item widths are applied.
 */
package com.fenvovel.scout.module.dashboard;

final class LayoutRequester implements Runnable
{
    final DashboardScrollView scrollView;

    LayoutRequester(DashboardScrollView scrollView)
    {
        this.scrollView = scrollView;
    }
    
    public final void run()
    {
        scrollView.requestLayout();
    }
}
