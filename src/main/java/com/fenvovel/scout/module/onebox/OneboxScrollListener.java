/*
 * Reports list scrolling to analytics as a suggestion-view scroll action. Only the change into
 * touch scrolling is logged, so each drag logs once, while flings and idle changes log nothing.
 */
package com.fenvovel.scout.module.onebox;

import android.widget.AbsListView;

import com.fenvovel.scout.log.AnalyticsLogger3;
import com.fenvovel.scout.log.UserAction;

final class OneboxScrollListener implements AbsListView.OnScrollListener {

    final OneboxActivity activity;

    OneboxScrollListener(OneboxActivity activity){
        this.activity = activity;
    }

    // Log a scroll action when the user starts scrolling the list by touch
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
            AnalyticsLogger3.logViewSuggestion(UserAction.SCROLL);
        }

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

}
