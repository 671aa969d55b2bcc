/*
 * ListView whose rows, all SwipeListItem, can be dragged sideways open or shut. Touch down picks
 * the row under the finger and keeps it for the gesture. Mostly horizontal moves scroll that row
 * between 0 and its holder width, and lifting the finger snaps it open or closed and reports the
 * state to the row's SwipeListener. Every event is still passed to the ListView afterwards.
 */
package com.fenvovel.scout.widget.swipelist;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class SwipeListView extends ListView {
    private SwipeListItem touchedItem;

    public SwipeListView(Context context) {
        super(context);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final int x = (int)ev.getX();
                final int y = (int)ev.getY();

                // A down event outside every row leaves touchedItem null, leaving the whole
                // gesture to the ListView.
                touchedItem = null;
                int childCount = getChildCount();
                Rect rect = new Rect();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);

                    assert child != null;
                    child.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        // Any child under the finger is cast to SwipeListItem, so other child
                        // views throw here.
                        touchedItem = (SwipeListItem)child;
                        break;
                    }
                }
            }
        }

        // The touched item is kept for the rest of the gesture, so later events without a fresh
        // hit still go to it.
        if (touchedItem != null) {
            SwipeListItem swipeContainer = touchedItem;

            final int eventX = (int)ev.getX();
            final int eventY = (int)ev.getY();

            int scrollX = swipeContainer.getScrollX();
            // For a row with swiping off, events go straight to the ListView without updating
            // lastTouchX and lastTouchY.
            if (!swipeContainer.swipeEnabled) {
                return super.onTouchEvent(ev);
            }

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    if (!(swipeContainer.scroller.isFinished())) {
                        swipeContainer.scroller.abortAnimation();
                    }

                    if (swipeContainer.swipeListener != null) {
                        // state 1: touch started on the item
                        swipeContainer.swipeListener.onSwipeStateChange(swipeContainer, 1);
                    }
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    int deltaX = eventX - swipeContainer.lastTouchX;
                    int deltaY = eventY - swipeContainer.lastTouchY;

                    // Only moves at least twice as horizontal as vertical count: deltaX -10 with
                    // deltaY 4 passes since 10 >= 8, while deltaY 6 does not.
                    if (Math.abs(deltaX) >= Math.abs(deltaY) * 2) {
                        // Dragging left makes deltaX negative and the scroll larger, revealing the
                        // holder; the result is clamped to 0..holder width.
                        int newScrollX = scrollX - deltaX;
                        if (deltaX != 0) {
                            if (newScrollX < 0) {
                                newScrollX = 0;
                            } else if (newScrollX > swipeContainer.getHolderWidth()) {
                                newScrollX = swipeContainer.getHolderWidth();
                            }

                            swipeContainer.scrollTo(newScrollX, 0);
                        }
                    }
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    int finalX;
                    // The row snaps open only past three quarters of the holder: with a holder of
                    // 200, scroll 160 gives 160 - 150 > 0 and opens, while scroll 150 closes.
                    if (scrollX - swipeContainer.getHolderWidth() * 0.75 > 0) {
                        finalX = swipeContainer.getHolderWidth();
                    } else {
                        finalX = 0;
                    }

                    swipeContainer.smoothScrollTo(finalX);
                    if (swipeContainer.swipeListener != null) {
                        swipeContainer.swipeListener.onSwipeStart();
                        // state 0: closed, state 2: opened
                        swipeContainer.swipeListener.onSwipeStateChange(swipeContainer, finalX == 0 ?
                            0 : 2);
                    }
                    break;
                }
            }

            // Saving the position after each handled event makes the first move measure its delta
            // from the down point.
            swipeContainer.lastTouchX = eventX;
            swipeContainer.lastTouchY = eventY;
        }


        return super.onTouchEvent(ev);
    }
}
