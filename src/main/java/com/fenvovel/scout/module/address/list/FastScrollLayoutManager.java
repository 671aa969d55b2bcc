/*
 * Vertical linear layout manager that hides the fast scroller after any layout pass in which no
 * item is visible.
 */
package com.fenvovel.scout.module.address.list;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FastScrollLayoutManager extends LinearLayoutManager {

    private RecyclerViewFastScroller scroller;

    public FastScrollLayoutManager(Context context, RecyclerViewFastScroller scroller) {
        super(context, VERTICAL, false);
        this.scroller = scroller;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        int firstVisibleItemIndex = findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when no child is laid
        // out, as with an empty list; this class only hides the scroller and never shows it.
        if (firstVisibleItemIndex != 0 && firstVisibleItemIndex == -1) {
            // nothing is shown, so there is nothing to scroll
            scroller.setVisibility(View.GONE);
        }
    }
}
