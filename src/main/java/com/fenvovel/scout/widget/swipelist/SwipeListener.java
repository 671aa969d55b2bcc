/*
 * Receives row swipe events; states passed are 0 closed, 1 touched, 2 opened.
 */
package com.fenvovel.scout.widget.swipelist;

import android.view.View;

public interface SwipeListener {
    void onSwipeStart();
    void onSwipeStateChange(final View view, final int newState);
}
