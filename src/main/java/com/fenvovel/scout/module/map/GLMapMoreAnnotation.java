/*
 * Annotation that draws nothing and takes no input: it has no bitmap, zero icon width, height and
 * offset, and it handles no touch. Each GLMapAnnotation override either returns a fixed null, zero
 * or false, or forwards to one of those overrides. As a result, loadBitmap, hitTest and
 * isTouchable mirror createBitmap, handleTouch and isInteractive.
 */
package com.fenvovel.scout.module.map;

import android.app.Activity;
import android.graphics.Bitmap;

import com.fenvovel.map.engine.GLMapAnnotation;

/**
 * Placeholder annotation for the "more" page of the mini-POI pager.
 */
class GLMapMoreAnnotation extends GLMapAnnotation {
    public GLMapMoreAnnotation(Activity someActivity) {
        super(someActivity, -100);
    }

    @Override
    protected final Bitmap createBitmap() {
        return null;
    }

    @Override
    public final int getIconWidth() {
        return 0;
    }

    @Override
    public final int getIconHeight() {
        return 0;
    }

    @Override
    public final int getIconOffset() {
        return 0;
    }

    @Override
    public final boolean handleTouch(int i, int i1, int i2) {
        return false;
    }

    @Override
    public final boolean isInteractive() {
        return false;
    }

    @Override
    public final Bitmap loadBitmap() {
        return createBitmap();
    }

    @Override
    public final int getLayer() {
        // getLayer, getCategoryType and getGestureType reuse the icon width, height and offset
        // getters, so all three return 0.
        return getIconWidth();
    }

    @Override
    public final int getCategoryType() {
        return getIconHeight();
    }

    @Override
    public final int getGestureType() {
        return getIconOffset();
    }

    @Override
    public final boolean hitTest(int i, int i1, int i2) {
        return handleTouch(i, i1, i2);
    }

    @Override
    public final boolean isTouchable() {
        return isInteractive();
    }
}
