/*
 * When run, it calls FilterViewPager.finishScroll on the pager first and refreshPages after, so
 * the pages refresh only once the scroll is finished.
 */
package com.fenvovel.scout.widget;

final class FilterPagerRunnable implements Runnable {
    
    final FilterViewPager pager;

    FilterPagerRunnable(FilterViewPager filterViewPager) {
        pager = filterViewPager;
    }

    public final void run() {
        FilterViewPager.finishScroll(pager);
        pager.refreshPages();
    }
}
