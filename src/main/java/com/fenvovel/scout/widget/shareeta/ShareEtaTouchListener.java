/*
 * Touch interceptor for the receiver's description popup: on ACTION_OUTSIDE events it hides the
 * popup unless the touch falls strictly inside the owner's grid item bounds, and it consumes every
 * such event.
 */
package com.fenvovel.scout.widget.shareeta;

import android.view.MotionEvent;
import android.view.View;

/** Closes the description popup for the receiver when the user touches outside the item.
 *
 */
@SuppressWarnings("NullableProblems")
final class ShareEtaTouchListener implements View.OnTouchListener {
    final ShareEtaReceiverView owner;

    ShareEtaTouchListener(ShareEtaReceiverView gridItemView) {
        owner = gridItemView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean processed = false;
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            int xInt = (int)event.getRawX();
            int yInt = (int)event.getRawY();

            int[] location = new int[2];
            owner.gridItemView.getLocationInWindow(location);

            int w = owner.gridItemView.getWidth();
            int h = owner.gridItemView.getHeight();

            // Bounds are strict, so a touch on an edge counts as outside: with the item at x 100
            // and width 50, x 120 keeps the popup while x 100 or 150 hides it.
            boolean contains = xInt > location[0] && xInt < location[0] + w;
            boolean contains1 = yInt > location[1] && yInt < location[1] + h;
            if (!contains || !contains1) {
                owner.hidePopup();
            }
            processed = true;
        }
        return processed;
    }
}
