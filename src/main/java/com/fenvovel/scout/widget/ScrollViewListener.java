/*
 * Receives overlay toggles; by default onTopReached passes its flag on to onOverlayToggled.
 */
package com.fenvovel.scout.widget;

public interface ScrollViewListener {
    
    public abstract void onOverlayToggled(boolean flag);

    default void onTopReached(boolean flag) {
        onOverlayToggled(flag);
    }
}
