/*
 * Mirrors pager moves into the TabHost. When a page is selected, the owner's selectedTab is
 * updated and the TabHost switches to the same index, so tab index and page position stay equal.
 */
package com.fenvovel.scout.module;

import android.support.v4.view.ViewPager;
import android.widget.TabHost;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final TabbedFragment owner;
    final TabHost tabHost;

    TabPageChangeListener(TabbedFragment positioningTabFragment, TabHost tabHost) {
        this.owner = positioningTabFragment;
        this.tabHost = tabHost;
    }

    @Override
    public void onPageSelected(int position) {
        this.owner.selectedTab = position;
        this.tabHost.setCurrentTab(position);
    }
}
