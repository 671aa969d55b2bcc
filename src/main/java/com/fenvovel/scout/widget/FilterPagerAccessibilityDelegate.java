/*
 * Makes FilterViewPager report itself to accessibility services under the ViewPager class name,
 * and as scrollable only when its adapter has more than one page. Node info offers forward and
 * backward scroll actions according to canScrollHorizontally. performAccessibilityAction turns
 * those actions into setCurrentItem calls one page forward or back.
 */
package com.fenvovel.scout.widget;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

final class FilterPagerAccessibilityDelegate extends AccessibilityDelegateCompat {
    
    final FilterViewPager pager;

    FilterPagerAccessibilityDelegate(FilterViewPager filterviewpager) {
        pager = filterviewpager;
    }

    /**
     * Adds pager details after the base delegate has filled in the event.
     */
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(ViewPager.class.getName());
        AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(event);
        record.setScrollable(hasMultiplePages());
        // 4096 is the scrolled event type
        if (event.getEventType() == 4096 && pager.adapter != null) {
            // A scroll event reports the adapter's page count, with both the from and to index set
            // to the current page.
            record.setItemCount(pager.adapter.getCount());
            record.setFromIndex(pager.currentItem);
            record.setToIndex(pager.currentItem);
        }
    }

    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(ViewPager.class.getName());
        info.setScrollable(hasMultiplePages());
        // 4096 scrolls forward, 8192 scrolls backward
        if (pager.canScrollHorizontally(1)) {
            info.addAction(4096);
        }
        if (pager.canScrollHorizontally(-1)) {
            info.addAction(8192);
        }
    }

    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Actions the base delegate handles come first; only unhandled ones reach the scroll cases
        // below.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        switch (action) {
        case 4096: 
            // When the pager can't move that way, the method returns false so the action counts as
            // not performed.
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
        // Any other action id is left unhandled.
        return false;
    }

    /**
     * True only when an adapter is set and its getCount() exceeds one.
     */
    private boolean hasMultiplePages() {
        return pager.adapter != null && pager.adapter.getCount() > 1;
    }
}
