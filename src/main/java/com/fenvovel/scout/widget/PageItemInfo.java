/*
 * Plain holder for one page's item, position, scrolling flag, offset and width factor.
 */
package com.fenvovel.scout.widget;

final class PageItemInfo {
    Object item;
    int position;
    boolean scrolling;
    float offset;
    float widthFactor;
}
