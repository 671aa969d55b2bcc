/*
 * Callbacks that BorderScrollView makes after each scroll to report which edge, if any, has been
 * reached.
 */
package com.fenvovel.scout.module.dashboard;

public interface ScrollBorderListener
{
    public void onScrolledToRightEdge();
    public void onScrolledToLeftEdge();
    public void onScrolledToCenter();
}
