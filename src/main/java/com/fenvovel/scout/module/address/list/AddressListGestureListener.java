/*
 * Turns gestures on the address RecyclerView into activity actions. A confirmed single tap opens
 * the row under the finger, and a long press starts multi-select with that row selected.
 */
package com.fenvovel.scout.module.address.list;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.fenvovel.app.android.cingular.R;

final class AddressListGestureListener extends GestureDetector.SimpleOnGestureListener {

    final AddressListActivity activity;

    AddressListGestureListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {

        View childView = activity.recyclerView.findChildViewUnder(event.getX(), event.getY());

        // A tap on empty space is not consumed.
        if (childView == null) {
            return false;
        }

        activity.onContactTapped(childView);
        activity.onTapHandled();
        return super.onSingleTapConfirmed(event);
    }

    @Override
    public void onLongPress(MotionEvent event) {
        View child = activity.recyclerView.findChildViewUnder(event.getX(), event.getY());

        //if an action mode is active, don't trigger multiselect
        if (activity.actionMode != null || child == null) {
            return;
        }

        // The row's view tag is passed to the lookup, and for address rows bind sets that tag to
        // the item kind name. A null lookup result means the long press has no effect.
        int position = activity.recyclerView.getChildAdapterPosition(child);
        String name = (String) child.getTag();
        if (activity.getItem(position, name) == null) {
            return;
        }
        else {
            activity.actionMode = activity.startActionMode(activity);
            // The sort bar is hidden while the action mode is open.
            View sortContainer = activity.findViewById(R.id.addressListSortContainer);
            if (sortContainer != null && sortContainer.getVisibility() == View.VISIBLE) {
                sortContainer.setVisibility(View.GONE);
            }
            activity.selectSingleUserItem(position, activity.getItem(position, name));
            activity.refreshActionMode();
            super.onLongPress(event);
        }
    }
}
