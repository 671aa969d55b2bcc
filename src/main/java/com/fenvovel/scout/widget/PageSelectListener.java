package com.fenvovel.scout.widget;

import android.support.v4.view.ViewPager;

/**
 * Pager callbacks: selection and scroll pass an int, reset passes nothing. Set on a ViewPager, its
 * scroll reaches onPageScrolled(int) and a change of scroll state reaches onContentChanged.
 */
public interface PageSelectListener extends ViewPager.OnPageChangeListener {
    default void onPagerReset() {
    }

    void onPageSelected(int i);

    void onPageScrolled(int i);

    /** The page's content may have changed size: what holds the pager redraws. */
    void onContentChanged();

    /** Handles a page as if the pager had selected it (the first page, which no callback reports). */
    default void selectPage(int i) {
        onPageSelected(i);
    }

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onPageScrolled(position);
    }

    @Override
    default void onPageScrollStateChanged(int state) {
        onContentChanged();
    }
}
