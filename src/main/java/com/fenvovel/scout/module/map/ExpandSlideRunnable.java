/*
 * Reaches the activity and timer through the owner task it was built with, sets the sheet state
 * and a zero slide offset, makes the static mini POI container visible, and cancels the timer only
 * after those view changes.
 */
package com.fenvovel.scout.module.map;

import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.widget.MiniPoiSheetState;

/**
 * Expands the sliding mini POI panel and cancels the owner's timer.
 */
final class ExpandSlideRunnable implements Runnable {

    final UiThreadTimerTask owner;

    ExpandSlideRunnable(UiThreadTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.slidingLayout.setSlideState(MiniPoiSheetState.EXPANDED);
        owner.activity.slidingLayout.setSlideOffset(0.0F);
        owner.activity.findViewById(R.id.staticMapMiniPoiContainer).setVisibility(View.VISIBLE);
        owner.timer.cancel();
    }
}
