/*
 * Arranges children in wrapping lines, like words in a paragraph: left-to-right rows when
 * orientation is 0, and top-to-bottom columns for any other value. onMeasure does all of the
 * placement work. It measures each visible child, decides the line breaks and stores the child's
 * top-left corner in its FlowLayoutParams x and y. onLayout only copies those stored corners, so
 * it depends on a measure pass having run first. Spacing comes from each child's params, or from
 * the container's own attributes when the child's value is UNSPECIFIED. With debugDraw set,
 * drawChild paints the spacing and line breaks over each child.
 */
package com.fenvovel.scout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovel.app.android.cingular.R;

public class ContainerLayout extends ViewGroup {

    /**
     * Fallback gap in pixels for any child whose own horizontalSpacing is UNSPECIFIED; in rows it
     * follows each child along the line, and in columns it widens the column.
     */
    private int horizontalSpacing;
    /**
     * Vertical counterpart: in rows it is the gap between rows, and in columns it is the gap after
     * each child down the column.
     */
    private int verticalSpacing;
    /**
     * 0 lays out rows and any other value lays out columns; onMeasure converts every size through
     * it into a length along the line and a thickness across it.
     */
    private int orientation;
    /**
     * Turns on the spacing and line-break overlay painted in drawChild.
     */
    private boolean debugDraw;


    /**
     * Children added without params get WRAP_CONTENT in both directions and no spacing override.
     */
    protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new FlowLayoutParams();
    }
    
    public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    /**
     * Used for children whose params checkLayoutParams rejects; width and height are kept, while
     * spacing and newLine go back to their defaults.
     */
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return new FlowLayoutParams(p);
    }

    public ContainerLayout(Context context) {
        super(context);
        horizontalSpacing = 0;
        verticalSpacing = 0;
        orientation = 0;
        debugDraw = false;
        // Every constructor ends here, so the styled values replace these defaults, with each one
        // falling back to 0 or false when absent.
        readAttributes(context, null);
    }

    public ContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpacing = 0;
        verticalSpacing = 0;
        orientation = 0;
        debugDraw = false;
        readAttributes(context, attrs);
    }

    public ContainerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        horizontalSpacing = 0;
        verticalSpacing = 0;
        orientation = 0;
        debugDraw = false;
        readAttributes(context, attrs);
    }

    /**
     * Makes a single pass over the children, adding each one's length to a running lineLength and
     * starting a new line when asked or when the child would overrun the limit. Example for rows
     * with 100 px available, 10 px spacing and three children 40 px wide: their ends fall at 40,
     * 90 and then 140. The third exceeds 100, so it wraps to x = paddingLeft and maxLength stays
     * 90. The gap after a child moves the next child's start but never decides whether the current
     * child fits.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthNoPadding = android.view.View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int heightNoPadding = android.view.View.MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int widthMode = android.view.View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = android.view.View.MeasureSpec.getMode(heightMeasureSpec);
        // Rows are limited by the padded width and columns by the padded height; maxSize and
        // maxMode hold that along-the-line limit.
        int maxSize = orientation == 0 ? widthNoPadding : heightNoPadding;
        int maxMode = orientation == 0 ? widthMode : heightMode;
        // lineThicknessWithSpacing is the current line's thickness plus its gap to the next line,
        // and prevLineThickness is the offset where the current line begins.
        int lineThicknessWithSpacing = 0;
        int lineThickness = 0;
        int lineLength = 0;
        int prevLineThickness = 0;
        int maxLength = 0;
        int totalThickness = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            assert child != null;
            // GONE children (8) are neither measured nor placed here, so they take no space in any
            // line.
            if (child.getVisibility() == 8)
                continue;
            // An EXACTLY spec is relaxed to AT_MOST (Integer.MIN_VALUE) for children, so each
            // reports its natural size up to the padded limit instead of being forced to fill it.
            int childWidthMode = widthMode == 0x40000000 ? Integer.MIN_VALUE : widthMode;
            int childHeightMode = heightMode == 0x40000000 ? Integer.MIN_VALUE : heightMode;
            child.measure(android.view.View.MeasureSpec.makeMeasureSpec(widthNoPadding, childWidthMode), android.view.View.MeasureSpec.makeMeasureSpec(heightNoPadding, childHeightMode));
            FlowLayoutParams lp = (FlowLayoutParams)child.getLayoutParams();
            // A child's own spacing wins unless it is UNSPECIFIED (-1), so an explicit 0 overrides
            // a nonzero container value.
            int appliedHorizontalSpacing = lp.horizontalSpacing != FlowLayoutParams.UNSPECIFIED ? lp.horizontalSpacing : horizontalSpacing;
            int appliedVerticalSpacing = lp.verticalSpacing != FlowLayoutParams.UNSPECIFIED ? lp.verticalSpacing : verticalSpacing;
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Width and height become along and across terms here, so one loop serves both
            // orientations.
            int childSize = orientation == 0 ? childWidth : childHeight;
            int childThickness = orientation == 0 ? childHeight : childWidth;
            int childSpacing = orientation == 0 ? appliedHorizontalSpacing : appliedVerticalSpacing;
            int spacingThickness = orientation == 0 ? appliedVerticalSpacing : appliedHorizontalSpacing;
            // childEnd is where this child would end on the current line, and lineLength already
            // includes the gap, so the next child starts after it.
            int childEnd = lineLength + childSize;
            lineLength = childEnd + childSpacing;
            assert(lp != null);
            // Start a new line when requested or when the child doesn't fit
            if (lp.newLine || maxMode != 0 && childEnd > maxSize) {
                // The wrapped child opens its own line at offset 0, and the finished line's
                // thickness with its gap moves into prevLineThickness. If the first child wraps,
                // that thickness is still 0, so no empty line appears. A child longer than maxSize
                // still gets its own line. With an UNSPECIFIED limiting mode, only newLine can
                // break a line.
                lineThickness = childThickness;
                lineLength = childSize + childSpacing;
                prevLineThickness += lineThicknessWithSpacing;
                lineThicknessWithSpacing = childThickness + spacingThickness;
                childEnd = childSize;
            }
            // A line is as thick as its thickest child, and its gap to the next line is the
            // largest childThickness plus spacing on it, so the gaps of different children never
            // add up.
            lineThicknessWithSpacing = Math.max(lineThicknessWithSpacing, spacingThickness + childThickness);
            lineThickness = Math.max(lineThickness, childThickness);
            int childX;
            int childY;
            if (orientation == 0) {
                // childEnd minus childSize is the child's start along the line, shifted by the
                // leading padding.
                childX = (getPaddingLeft() + childEnd) - childSize;
                childY = getPaddingTop() + prevLineThickness;
            } else {
                childX = getPaddingLeft() + prevLineThickness;
                // In columns childSize is childHeight, so this mirrors the row case along y.
                childY = (getPaddingTop() + childEnd) - childHeight;
            }
            // onLayout reads these back unchanged.
            lp.x = childX;
            lp.y = childY;
            maxLength = Math.max(maxLength, childEnd);
            // Set on every child, so after the loop it is the start of the last line plus that
            // line's thickness, without its trailing gap.
            totalThickness = prevLineThickness + lineThickness;
        }

        // resolveSize gives the spec size for EXACTLY, the smaller of content and spec for
        // AT_MOST, and the content size for UNSPECIFIED.
        if (orientation == 0)
            setMeasuredDimension(resolveSize(maxLength, widthMeasureSpec), resolveSize(totalThickness, heightMeasureSpec));
        else
            setMeasuredDimension(resolveSize(totalThickness, widthMeasureSpec), resolveSize(maxLength, heightMeasureSpec));
    }

    /**
     * Places each child at the corner stored by the last onMeasure at its measured size; nothing
     * is measured or wrapped again here.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            assert child != null;
            FlowLayoutParams lp = (FlowLayoutParams)child.getLayoutParams();
            assert lp != null;
            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
        }

    }

    /**
     * Draws the child and, with debugDraw set, overlays arrows: one from the right edge for
     * horizontal spacing and one down from the bottom edge for vertical spacing. An arrow is
     * yellow when the child's own value is positive and green when the positive container value is
     * shown instead. A child that forces a new line also gets a red 12 px tick. The result of
     * super.drawChild is returned unchanged.
     */
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean b = super.drawChild(canvas, child, drawingTime);
        if (debugDraw) {
            // New Paint objects are created for every child on every draw while the overlay is on.
            Paint yellow = createDebugPaint(0xffffff00);
            Paint green = createDebugPaint(0xff00ff00);
            Paint red = createDebugPaint(0xffff0000);
            FlowLayoutParams lp = (FlowLayoutParams)child.getLayoutParams();
            assert lp != null;
            if (lp.horizontalSpacing > 0) {
                float x = child.getRight();
                float y = child.getTop();
                y += (float)child.getHeight() / 2.0F;
                canvas.drawLine(x, y, x + (float)lp.horizontalSpacing, y, yellow);
                canvas.drawLine((x + (float)lp.horizontalSpacing) - 4F, y - 4F, x + (float)lp.horizontalSpacing, y, yellow);
                canvas.drawLine((x + (float)lp.horizontalSpacing) - 4F, y + 4F, x + (float)lp.horizontalSpacing, y, yellow);
            } else
            if (horizontalSpacing > 0) {
                float x = child.getRight();
                float y = child.getTop() + (float)child.getHeight() / 2.0F;
                canvas.drawLine(x, y, x + (float)horizontalSpacing, y, green);
                canvas.drawLine((x + (float)horizontalSpacing) - 4F, y - 4F, x + (float)horizontalSpacing, y, green);
                canvas.drawLine((x + (float)horizontalSpacing) - 4F, y + 4F, x + (float)horizontalSpacing, y, green);
            }
            if (lp.verticalSpacing > 0) {
                float x = child.getLeft();
                float y = child.getBottom();
                x += (float)child.getWidth() / 2.0F;
                canvas.drawLine(x, y, x, y + (float)lp.verticalSpacing, yellow);
                canvas.drawLine(x - 4F, (y + (float)lp.verticalSpacing) - 4F, x, y + (float)lp.verticalSpacing, yellow);
                canvas.drawLine(4F + x, (y + (float)lp.verticalSpacing) - 4F, x, y + (float)lp.verticalSpacing, yellow);
            } else
            if (verticalSpacing > 0) {
                float y = child.getBottom();
                float x = child.getLeft() + (float)child.getWidth() / 2.0F;
                canvas.drawLine(x, y, x, y + (float)verticalSpacing, green);
                canvas.drawLine(x - 4F, (y + (float)verticalSpacing) - 4F, x, y + (float)verticalSpacing, green);
                canvas.drawLine(x + 4F, (y + (float)verticalSpacing) - 4F, x, y + (float)verticalSpacing, green);
            }
            if (lp.newLine) {
                float x = child.getLeft();
                float y = child.getTop() + (float)child.getHeight() / 2.0F;
                // Rows mark the break with a vertical tick at the child's left edge, and columns
                // with a horizontal tick across its top edge.
                if (orientation == 0) {
                    canvas.drawLine(x, y - 6F, x, y + 6F, red);
                } else {
                    x += (float)child.getWidth() / 2.0F;
                    y = child.getTop();
                    canvas.drawLine(x - 6F, y, x + 6F, y, red);
                }
            }
        }
        return b;
    }

    /**
     * Rejecting other types makes ViewGroup convert them through generateLayoutParams(p), so the
     * FlowLayoutParams casts in onMeasure, onLayout and drawChild hold.
     */
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return p instanceof FlowLayoutParams;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        try {
            assert a != null;
            horizontalSpacing = a.getDimensionPixelSize(1, 0);
            verticalSpacing = a.getDimensionPixelSize(3, 0);
            orientation = a.getInteger(2, 0);
            debugDraw = a.getBoolean(0, false);
        }
        finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            a.recycle();
        }
    }

    /**
     * Gives every overlay stroke the same look: anti-aliased, 2 px wide, in the given ARGB color.
     */
    private static Paint createDebugPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(2.0F);
        return paint;
    }

}
