package com.fenvovel.scout.widget;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Reports the pager to accessibility services and maps the forward and backward scroll actions
 * onto page changes.
 */
final class FilterPagerAccessibilityDelegate extends android.support.v4.view.b_2 {
    
    final FilterViewPager pager;

    FilterPagerAccessibilityDelegate(FilterViewPager filterviewpager) {
        pager = filterviewpager;
    }

    public final void a(View host, AccessibilityEvent event) {
        super.a(host, event);
        // Reported as ViewPager so services treat it as a standard pager.
        event.setClassName(ViewPager.class.getName());
        android.support.v4.view.a.ae record = android.support.v4.view.a.ae.a();
        record.a.setScrollable(hasMultiplePages());
        // 4096 is the scrolled event type
        if (event.getEventType() == 4096 && pager.adapter != null) {
            // From and to index both equal the current item.
            record.a.setItemCount(pager.adapter.c());
            record.a.setFromIndex(pager.currentItem);
            record.a.setToIndex(pager.currentItem);
        }
    }

    public final void a(View host, android.support.v4.view.a.e info) {
        super.a(host, info);
        info.a(ViewPager.class.getName());
        info.d(hasMultiplePages());
        // 4096 scrolls forward, 8192 scrolls backward
        if (pager.canScrollHorizontally(1)) {
            info.a(4096);
        }
        if (pager.canScrollHorizontally(-1)) {
            info.a(8192);
        }
    }

    /**
     * The base class gets the first chance to handle the action. A page action moves one item, and
     * only when the pager can scroll that way. A false result means nothing happened.
     */
    public final boolean a(View host, int action, Bundle args) {
        if (super.a(host, action, args)) {
            return true;
        }
        switch (action) {
        case 4096: 
            if (pager.canScrollHorizontally(1)) {
                pager.setCurrentItem(pager.currentItem + 1);
                return true;
            } else {
                return false;
            }

        case 8192: 
            if (pager.canScrollHorizontally(-1)) {
                pager.setCurrentItem(pager.currentItem - 1);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * True only when an adapter is set and its c() exceeds one.
     */
    private boolean hasMultiplePages() {
        return pager.adapter != null && pager.adapter.c() > 1;
    }
}
