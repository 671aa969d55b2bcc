/*
 * List adapter base for swipeable rows. It registers itself as each row's SwipeListener and keeps
 * at most one row open by closing the previous one when another row changes state. A pending flag
 * decides when route-swipe analytics are sent as SWIPE, CANCEL or a clear.
 */
package com.fenvovel.scout.widget.swipelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenvovel.scout.log.Analytics;
import com.fenvovel.scout.log.NavAnalytics;

public abstract class SwipeListAdapter extends BaseAdapter implements com.fenvovel.scout.widget.swipelist.SwipeListener {

    private SwipeListItem openedItem;
    private boolean hasPendingLog = false;

    @Override
    public final void onSwipeStart() {
        hasPendingLog = true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Subclasses must return a SwipeListItem or null; recycled rows are closed so they do not
        // appear swiped open.
        View itemView = getItemView(position, convertView);
        if (itemView != null) {
            ((SwipeListItem)itemView).setOnSwipeListener(this);
            ((SwipeListItem)itemView).closeHolder();
        }
        return itemView;
    }

    public abstract View getItemView(int position, View convertView);

    @Override
    public final void onSwipeStateChange(View view, int newState) {
        // openedItem is kept after its row closes, so closing it again is harmless: closeHolder
        // does nothing when the scroll is 0.
        if (openedItem != null && openedItem != view) {
            openedItem.closeHolder();
            if (hasPendingLog && NavAnalytics.isSwipe()) {
                NavAnalytics.logRouteSwipe(Analytics.RouteSwipeAction.CANCEL);
            }
        }

        // state 2: item swiped open
        if (newState == 2) {
            NavAnalytics.logRouteSwipe(Analytics.RouteSwipeAction.SWIPE);
            openedItem = (SwipeListItem)view;
        } else {
            if (hasPendingLog) {
                NavAnalytics.clearSwipe();
            }
            hasPendingLog = false;
        }
    }

    public final void closeOpenedItem() {
        if (openedItem != null) {
            openedItem.closeHolder();
        }
    }
}
