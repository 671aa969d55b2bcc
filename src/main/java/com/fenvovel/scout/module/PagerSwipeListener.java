/*
 * Answers the custom pager's swipe check for a TabbedFragment. When a ViewProvider was found, its
 * isSwipable() decides. Otherwise the PagerSwipable option passed in at construction decides.
 */
package com.fenvovel.scout.module;

import com.fenvovel.scout.widget.ScrollCheck;

final class PagerSwipeListener implements ScrollCheck {
    final TabbedFragment owner;
    final ViewProvider tabContent;
    final boolean swipable;

    PagerSwipeListener(TabbedFragment owner, ViewProvider vp, boolean swipable) {
        this.owner = owner;
        this.tabContent = vp;
        this.swipable = swipable;
    }

    @Override
    public boolean canScroll() {
        if (tabContent != null) {
            owner.getController();
            return tabContent.isSwipable();
        }
        return swipable;
    }
}
