package com.fenvovel.scout.widget;

/**
 * Pager callbacks: selection and scroll pass an int, reset passes nothing.
 */
public interface PageSelectListener {
    void onPagerReset();

    void onPageSelected(int i);

    void onPageScrolled(int i);
}
