/*
 * Measures and places a main view and a sliding panel, and moves the panel between collapsed,
 * anchored and expanded. onMeasure takes child 1 as the panel and derives slideRange from its
 * height; onLayout turns slideOffset into the panel's top; touches are fed to dragHelper, and
 * onPanelDragged and dispatchOnPanelReleased keep slideOffset and the listener in step with drags.
 * slideState holds the requested or settled state. Before the first layout a request only records
 * state and offset for onLayout to apply. drawChild clips and dims the main view as the panel
 * opens.
 */
package com.fenvovel.scout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout of two children: the main view (child 0) and a panel (child 1) that slides up over it.
 * The panel shows panelHeight pixels when collapsed. Offset 0 is expanded, 1 collapsed; the drag
 * rules are in PanelDragCallback.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * Rounded to pixels in the constructor: at density 2.0, (int)(68 × 2.0 + 0.5) = 136 px.
     */
    private static final int DEFAULT_PANEL_HEIGHT = 68; // dp
    /**
     * Truncated to pixels per second; at density 3.0 this is 1200, the slowest release the drag
     * helper counts as a fling.
     */
    private static final int DEFAULT_MIN_FLING_VELOCITY = 400; // dp per second
    /**
     * Its top byte is the alpha of the dim at full expansion; drawChild scales that alpha by the
     * offset.
     */
    private static final int DEFAULT_FADE_COLOR = 0x99000000;

    int minFlingVelocity;
    private int coveredFadeColor = DEFAULT_FADE_COLOR;
    private final Paint coveredFadePaint = new Paint();
    private final Rect tmpRect = new Rect();

    /**
     * Pixels of panel left showing when collapsed; unless transparent, this is also taken off the
     * main view's height in onMeasure.
     */
    int panelHeight;
    boolean isSlidingUp = true;
    private boolean isTransparent;
    private boolean isUsingDragViewTouchEvents;
    private boolean slidingEnabled = true;
    private boolean canSlide;

    View slideableView;
    MiniPoiSheetState slideState = MiniPoiSheetState.COLLAPSED;
    float slideOffset = 1.0F;
    /**
     * Pixels between the expanded and collapsed tops; onMeasure keeps it at least 1, so
     * onPanelDragged never divides by zero.
     */
    int slideRange;
    /**
     * Offset used for ANCHORED, both by setSlideState and when onLayout rebuilds the offset from
     * the state.
     */
    float anchorPoint = 0.0F;
    boolean unableToDrag;
    /**
     * True from attach or detach until the next onLayout; while true, slideTo stores the target
     * instead of animating.
     */
    private boolean firstLayout = true;

    PanelStateListener panelStateListener;
    final ViewDragHelper dragHelper;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        panelHeight = (int) (DEFAULT_PANEL_HEIGHT * density + 0.5F);
        minFlingVelocity = (int) (DEFAULT_MIN_FLING_VELOCITY * density);
        setWillNotDraw(false);
        // Sensitivity 0.5 doubles the helper's touch slop, so a drag must travel further before it
        // is taken.
        dragHelper = ViewDragHelper.create(this, 0.5F, new PanelDragCallback(this, (byte) 0));
        dragHelper.setMinVelocity(minFlingVelocity);
    }

    public void setCoveredFadeColor(int color) {
        coveredFadeColor = color;
        invalidate();
    }

    public void setEnableDragViewTouchEvents(boolean enabled) {
        isUsingDragViewTouchEvents = enabled;
    }

    /**
     * A transparent panel lies over a main view of full height, so the main view stays visible.
     */
    public void setIsTransparent(boolean transparent) {
        isTransparent = transparent;
        requestLayout();
    }

    public void setPanelSlideListener(PanelStateListener listener) {
        panelStateListener = listener;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public MiniPoiSheetState getSlideState() {
        return slideState;
    }

    public void setSlideState(MiniPoiSheetState state) {
        if (state == MiniPoiSheetState.EXPANDED) {
            expandPanel();
        } else if (state == MiniPoiSheetState.ANCHORED) {
            slideTo(state, anchorPoint);
        } else {
            collapsePanel();
        }
    }

    /**
     * Moves the panel to the offset at once, without animation.
     */
    public void setSlideOffset(float offset) {
        slideOffset = offset;
        // Neither slideState nor the main view's visibility is updated here; layout moves the
        // panel to the new offset.
        requestLayout();
    }

    public boolean isPanelExpanded() {
        return slideState == MiniPoiSheetState.EXPANDED;
    }

    public boolean isPanelShown() {
        return slideableView != null && slideableView.getVisibility() == View.VISIBLE;
    }

    public void expandPanel() {
        slideTo(MiniPoiSheetState.EXPANDED, 0.0F);
    }

    public void collapsePanel() {
        slideTo(MiniPoiSheetState.COLLAPSED, 1.0F);
    }

    /**
     * Puts the panel back to collapsed at once, as after a new set of results.
     */
    public void resetPanel() {
        // Stops any running settle first, or computeScroll would keep moving the panel after the
        // reset.
        dragHelper.abort();
        slideState = MiniPoiSheetState.COLLAPSED;
        setSlideOffset(1.0F);
        refreshOpenedState();
    }

    private void slideTo(MiniPoiSheetState state, float offset) {
        // Before the first layout there is no measured range to animate across, so the target is
        // stored for onLayout to apply.
        if (firstLayout || slideableView == null) {
            slideState = state;
            slideOffset = offset;
            requestLayout();
        } else if (!smoothSlideTo(offset)) {
            slideState = state;
        }
    }

    private boolean smoothSlideTo(float offset) {
        // Set by onMeasure only when child 1 is not GONE.
        if (!canSlide) {
            return false;
        }
        int topBound = getSlidingTop();
        // Example sliding up: layout 1068 px tall, panel 468 px, panelHeight 68, so topBound is
        // 600 and slideRange 400; offset 1 puts the top at 1000, leaving 68 px showing, and offset
        // 0 puts it at 600.
        int y = isSlidingUp ? (int) (topBound + offset * slideRange) : (int) (topBound - offset * slideRange);
        if (dragHelper.smoothSlideViewTo(slideableView, slideableView.getLeft(), y)) {
            prepareForDrag();
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        }
        return false;
    }

    /**
     * The expanded top: sliding up, the panel's full height sits just above the bottom padding;
     * sliding down, it is the top padding.
     */
    int getSlidingTop() {
        if (slideableView != null) {
            return isSlidingUp ? getMeasuredHeight() - getPaddingBottom() - slideableView.getMeasuredHeight()
                    : getPaddingTop();
        }
        return getMeasuredHeight() - getPaddingBottom();
    }

    void onPanelDragged(int newTop) {
        int topBound = getSlidingTop();
        // Inverse of the placement in smoothSlideTo: with that example, a top of 800 gives (800 −
        // 600) / 400 = 0.5.
        slideOffset = isSlidingUp ? (float) (newTop - topBound) / slideRange : (float) (topBound - newTop) / slideRange;
    }

    void dispatchOnPanelReleased(View panel) {
        if (panelStateListener != null) {
            panelStateListener.onPanelReleased(panel);
        }
        sendAccessibilityEvent(32);
    }

    void prepareForDrag() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.INVISIBLE) {
                child.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the main view while an opaque panel covers it entirely.
     */
    void refreshOpenedState() {
        if (getChildCount() == 0 || slideableView == null) {
            return;
        }
        Drawable background = slideableView.getBackground();
        // Covered only when fully expanded, not transparent and the panel's background reports
        // OPAQUE; a missing or translucent background keeps the main view shown.
        boolean covered = !isTransparent && slideOffset == 0.0F && background != null
                && background.getOpacity() == PixelFormat.OPAQUE;
        View main = getChildAt(0);
        if (main != slideableView) {
            main.setVisibility(covered ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching makes the next layout rebuild slideOffset from slideState instead of keeping
        // an old position.
        firstLayout = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        firstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int layoutHeight = heightSize - getPaddingTop() - getPaddingBottom();
        int layoutWidth = widthSize - getPaddingLeft() - getPaddingRight();
        slideableView = null;
        canSlide = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            SlidingPanelLayoutParams lp = (SlidingPanelLayoutParams) child.getLayoutParams();
            int height = layoutHeight;
            if (child.getVisibility() == View.GONE) {
                lp.dimmed = false;
                continue;
            }
            // Child 1 is the panel whatever its type; if it is GONE, canSlide stays false and
            // nothing slides.
            if (i == 1) {
                lp.canSlide = true;
                lp.dimmed = false;
                slideableView = child;
                canSlide = true;
            } else {
                lp.canSlide = false;
                if (!isTransparent) {
                    // An opaque layout shortens the main view by the strip the collapsed panel
                    // occupies.
                    height -= panelHeight;
                }
            }
            // A WRAP_CONTENT width is capped at the layout width; every other width, fixed sizes
            // included, is forced to the full layout width.
            int childWidthSpec = lp.width == LayoutParams.WRAP_CONTENT
                    ? MeasureSpec.makeMeasureSpec(layoutWidth, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(layoutWidth, MeasureSpec.EXACTLY);
            int childHeightSpec = lp.height == LayoutParams.WRAP_CONTENT
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                    : lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            child.measure(childWidthSpec, childHeightSpec);
            if (child == slideableView) {
                // With the example panel of 468 px and panelHeight 68 this is 400; a panel no
                // taller than panelHeight gives 1.
                slideRange = Math.max(1, child.getMeasuredHeight() - panelHeight);
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int slidingTop = getSlidingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int childHeight = child.getMeasuredHeight();
            int childTop = paddingTop;
            if (child == slideableView) {
                // On the first layout the state wins over slideOffset, so states set before layout
                // or restored from SavedState are applied here.
                if (firstLayout) {
                    slideOffset = slideState == MiniPoiSheetState.EXPANDED ? 0.0F
                            : slideState == MiniPoiSheetState.ANCHORED ? anchorPoint : 1.0F;
                }
                // Truncated to whole pixels: offset 0.5 over range 400 places the panel 200 px
                // past its expanded top.
                int offsetPixels = (int) (slideRange * slideOffset);
                childTop = isSlidingUp ? slidingTop + offsetPixels : slidingTop - offsetPixels;
            } else if (!isSlidingUp && !isTransparent) {
                childTop += panelHeight;
            }
            child.layout(paddingLeft, childTop, paddingLeft + child.getMeasuredWidth(), childTop + childHeight);
        }
        // The covered check runs here only on the first layout; after that, within this class,
        // only resetPanel calls it again.
        if (firstLayout) {
            refreshOpenedState();
        }
        firstLayout = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Recomputed on every event, so setSlidingEnabled applies from the next touch.
        unableToDrag = !slidingEnabled || !canSlide;
        if (unableToDrag) {
            dragHelper.cancel();
            return super.onInterceptTouchEvent(ev);
        }
        if (isUsingDragViewTouchEvents && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The panel's own views get the tap; a drag that follows is taken over below.
            dragHelper.processTouchEvent(ev);
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slidingEnabled || !canSlide) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle by one step; true means it is still moving, so another
        // frame is requested.
        if (dragHelper.continueSettling(true)) {
            if (!canSlide) {
                dragHelper.abort();
                return;
            }
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        SlidingPanelLayoutParams lp = (SlidingPanelLayoutParams) child.getLayoutParams();
        int save = canvas.save();
        boolean result;
        if (canSlide && !lp.canSlide && slideableView != null) {
            // Clips the main view to the part the panel does not cover.
            canvas.getClipBounds(tmpRect);
            if (isSlidingUp) {
                tmpRect.bottom = Math.min(tmpRect.bottom, slideableView.getTop());
            } else {
                tmpRect.top = Math.max(tmpRect.top, slideableView.getBottom());
            }
            // A transparent layout leaves the main view unclipped so it shows under the panel, but
            // the dim is still drawn over tmpRect.
            if (!isTransparent) {
                canvas.clipRect(tmpRect);
            }
            result = super.drawChild(canvas, child, drawingTime);
            if (coveredFadeColor != 0 && slideOffset < 1.0F) {
                // With the default color the base alpha is 153; at offset 0.5 the dim alpha is
                // (int)(153 × 0.5) = 76, and at offset 0 it is the full 153.
                int baseAlpha = (coveredFadeColor & 0xff000000) >>> 24;
                int alpha = (int) (baseAlpha * (1.0F - slideOffset));
                coveredFadePaint.setColor(alpha << 24 | (coveredFadeColor & 0xffffff));
                canvas.drawRect(tmpRect, coveredFadePaint);
                lp.dimmed = true;
            }
        } else {
            result = super.drawChild(canvas, child, drawingTime);
        }
        canvas.restoreToCount(save);
        return result;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new SlidingPanelLayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new SlidingPanelLayoutParams((MarginLayoutParams) p)
                : new SlidingPanelLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Refusing other params lets ViewGroup convert them through generateLayoutParams when a
        // child is added, so the casts in measure and draw hold.
        return p instanceof SlidingPanelLayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new SlidingPanelLayoutParams(getContext(), attrs);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // Only the state is saved; slideOffset is rebuilt from it at the next layout that runs
        // with firstLayout set.
        state.slideState = slideState;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        slideState = saved.slideState;
    }

    static class SavedState extends BaseSavedState {
        MiniPoiSheetState slideState;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, byte unused) {
            super(in);
            slideState = MiniPoiSheetState.valueOf(in.readString());
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(slideState.toString());
        }

        @SuppressWarnings("unchecked")
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    }
}
