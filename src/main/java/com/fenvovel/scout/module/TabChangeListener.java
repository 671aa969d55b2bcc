/*
 * Keeps the pager in step with the TabHost. Selecting a tab moves the owner's tabPager to that
 * tab's index, passing false as the second argument.
 */
package com.fenvovel.scout.module;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
    final TabbedFragment owner;
    final TabHost tabHost;

    TabChangeListener(TabbedFragment positioningTabFragment, TabHost tabHost) {
        this.owner = positioningTabFragment;
        this.tabHost = tabHost;
    }

    @Override
    public void onTabChanged(String tabId) {
        owner.tabPager.setCurrentPage(tabHost.getCurrentTab(), false);
    }
}
