/*
 * Defines a map annotation that draws nothing and takes no input. createBitmap, and so loadBitmap,
 * return null; hitTest, isClickable and isTouchable answer false; and layer, priority, z-order,
 * category and gesture type are all 0. The pager adapter appends these as "more" items, and
 * MiniPoiFragment inflates a different layout for them.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.app.Activity;
import android.graphics.Bitmap;

import com.fenvovel.map.engine.GLMapAnnotation;

class GLMapMoreAnnotation extends GLMapAnnotation {
    public GLMapMoreAnnotation(Activity activity) {
        super(activity, -100);
    }

    @Override
    protected Bitmap createBitmap() {
        return null;
    }

    @Override
    public int getLayer() {
        return 0;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getZOrder() {
        return 0;
    }

    @Override
    public boolean hitTest(int x, int y, int tolerance) {
        return false;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public Bitmap loadBitmap() {
        // Delegates to createBitmap, so the result is null.
        return createBitmap();
    }

    @Override
    public int getCategoryType() {
        // Category, gesture type and touchability reuse the priority, z-order and clickability
        // answers, so overriding one of those three changes its partner too.
        return getPriority();
    }

    @Override
    public int getGestureType() {
        return getZOrder();
    }

    @Override
    public boolean isTouchable() {
        return isClickable();
    }
}
