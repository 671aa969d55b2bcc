/*
 * Draws a route's name as a map label. A text view with a route_label background sits in a
 * vertical layout, and loadBitmap measures that layout at its natural size and renders it into a
 * bitmap whose size is recorded for the map engine. setLabel and applySelectedStyle only change
 * the view, so they show up in the next bitmap that loadBitmap builds.
 */
package com.fenvovel.scout.module.nav.routeplanning;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.map.engine.CategoryType;
import com.fenvovel.map.engine.GLMapAnnotation;
import com.fenvovel.map.engine.GestureType;
import com.fenvovel.map.engine.LayerType;

/**
 * An annotation to label a route on the map.
 */
class RouteAnnotation extends GLMapAnnotation {
    long handle;
    private LinearLayout container;
    private TextView label;

    /**
     * A constructor to create a route label annotation.
     *
     * @param ctx The context
     */
    public RouteAnnotation(Context ctx, int slot) {
        // No owner is passed to the superclass; the bitmap comes only from loadBitmap().
        super(null, slot);

        float density = ctx.getResources().getDisplayMetrics().density;
        container = new LinearLayout(ctx);
        container.setOrientation(LinearLayout.VERTICAL);
        // Measuring with unspecified specs later still sizes the fill-parent label to its own text
        // and padding.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);

        label = new TextView(ctx);
        label.setBackgroundResource(R.drawable.route_label);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(14.0f);
        // Adds 8 dp of horizontal padding in pixels; at a density of 2.0 that is 16 px on each
        // side.
        int padding = (int)(8.0f * density);
        int padTop = label.getPaddingTop();
        int padLeft = label.getPaddingLeft();
        int padRight = label.getPaddingRight();
        int padBottom = label.getPaddingBottom();
        // Only the left and right padding grow; the top and bottom keep whatever the view had once
        // its background was set.
        label.setPadding(padLeft + padding, padTop, padRight + padding, padBottom);

        container.addView(label, lp);
    }

    @Override
    public final Bitmap loadBitmap() {
        // Calculate the size of the control.
        int mSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int nSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(mSpec, nSpec);
        int measuredWidth = container.getMeasuredWidth();
        int measuredHeight = container.getMeasuredHeight();
        // The inherited bitmapWidth and bitmapHeight are set only here, so getAnchorY matches the
        // label only after loadBitmap has run.
        bitmapWidth = measuredWidth;
        bitmapHeight = measuredHeight;

        // Render the laid-out label into a bitmap of exactly its measured size.
        Bitmap result = Bitmap.createBitmap(
                measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Layout places the label within the measured bounds before draw paints it onto the
        // canvas.
        container.layout(0, 0, measuredWidth, measuredHeight);
        container.draw(canvas);

        return result;
    }

    @Override
    public final boolean isTouchable() {
        return false;
    }

    @Override
    public final int getLayer() {
        return LayerType.ROUTE_LABEL;
    }

    @Override
    public final int getGestureType() {
        return GestureType.ROUTE_LABEL;
    }

    @Override
    public final int getCategoryType() {
        return CategoryType.ROUTE_LABEL;
    }

    @Override
    public final int getAnchorY() {
        // Anchors at the vertical middle of the bitmap; a 41 px tall label anchors at 20 because
        // of integer division.
        return bitmapHeight / 2;
    }

    @Override
    public final boolean hitTest(int x, int y, int threshold) {
        return false;
    }

    @Override
    public final void setLabel(String name) {
        label.setText(name);
    }

    /**
     * A selected label gets bold text and the view's selected state, which a state-aware
     * background can react to; the color applies either way.
     */
    public final void applySelectedStyle(boolean isSelect, int color) {
        label.setTextColor(color);
        label.setSelected(isSelect);
        label.setTypeface(isSelect ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
