/*
 * Has a single method that reports, as a boolean, whether the implementer can scroll.
 */
package com.fenvovel.scout.widget;

public interface ScrollCheck {
    
    public abstract boolean canScroll();
}
