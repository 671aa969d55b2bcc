/*
 * Touch listener that forwards every touch event from the view it is attached to onto the
 * controller's mini POI pager, returning the pager's handled result.
 */
package com.fenvovel.scout.module.map;

import android.view.MotionEvent;
import android.view.View;

final class MiniPoiTouchListener implements View.OnTouchListener {

    private final MapPoiController controller;

    MiniPoiTouchListener(final MapPoiController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return this.controller.miniPoiPager.dispatchTouchEvent(event);
    }
}
