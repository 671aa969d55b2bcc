/*
 * A fast scroller drawn beside a RecyclerView. Scroll events move the handle to match the list's
 * scroll proportion. Touch events at or to the right of the handle drag it, and the list jumps to
 * the matching item. While a drag is in progress, the bubble shows that item's section text. Call
 * setViewsToUse and setRecyclerView before use; until both the handle and the list are set,
 * touches go to the default LinearLayout handling.
 */
package com.fenvovel.scout.module.address.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fast scroller beside the address list: a handle that follows the scroll position and can be
 * dragged, and a bubble that shows the section text of the row under the handle. The bubble text
 * comes from the adapter when it is an {@link ItemStyleSource}.
 */
public final class RecyclerViewFastScroller extends LinearLayout {

    private RecyclerView recyclerView;
    private TextView bubble;
    private View handle;
    private final ScrollListener scrollListener = new ScrollListener();

    public RecyclerViewFastScroller(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
    }

    /**
     * Takes the bubble and handle views from the given layout.
     */
    public void setViewsToUse(int layoutId, int bubbleId, int handleId) {
        // Inflating with this view as root attaches the layout's children directly to the
        // scroller.
        inflate(getContext(), layoutId, this);
        bubble = (TextView) findViewById(bubbleId);
        if (bubble != null) {
            // The bubble stays hidden until a drag reaches scrollTo.
            bubble.setVisibility(INVISIBLE);
        }
        handle = findViewById(handleId);
    }

    /**
     * The argument must not be null, because the listener is added to it right away.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            // Detaching from the previous list keeps one scroller from following two lists.
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (handle == null || recyclerView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press to the left of the handle, allowing for its left padding, is refused so
                // the press is not handled as a drag.
                if (event.getX() < handle.getX() - handle.getPaddingLeft()) {
                    return false;
                }
                // While the handle is selected, the scroll listener stops moving it, so the finger
                // alone sets its position.
                handle.setSelected(true);
                // fall through: the press moves the list as a drag does
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                setPosition(y);
                scrollTo(y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Deselecting hands positioning back to the scroll listener and hides the bubble
                // until the next drag.
                handle.setSelected(false);
                if (bubble != null) {
                    bubble.setVisibility(INVISIBLE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollTo(float y) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        if (itemCount == 0) {
            return;
        }
        // Maps the touch's fraction of the view height onto the items. With height 1000, y 500 and
        // 40 items, this gives position 20. At y 1000 it gives 40, which is clamped to 39. A view
        // that has not been laid out yet, with height 0, scrolls to the first item.
        float proportion = getHeight() == 0 ? 0f : y / getHeight();
        int position = clamp((int) (proportion * itemCount), 0, itemCount - 1);
        recyclerView.scrollToPosition(position);
        // The bubble only gets text when the adapter can supply it; otherwise the list scrolls
        // without a bubble.
        if (bubble != null && adapter instanceof ItemStyleSource) {
            bubble.setText(((ItemStyleSource) adapter).getSectionText(position));
            bubble.setVisibility(VISIBLE);
        }
    }

    /** Moves the handle (and bubble) so that its centre is at y, kept inside the view. */
    private void setPosition(float y) {
        int height = getHeight();
        if (handle != null) {
            int handleHeight = handle.getHeight();
            // The handle's centre follows y but stays inside the view. With height 1000 and a
            // handle of 100, y 30 gives -20, clamped to 0, and y 990 gives 940, clamped to 900.
            handle.setY(clamp((int) (y - handleHeight / 2f), 0, Math.max(0, height - handleHeight)));
        }
        if (bubble != null) {
            int bubbleHeight = bubble.getHeight();
            // The bubble's bottom edge sits at y, so it floats just above the finger, within the
            // same bounds.
            bubble.setY(clamp((int) (y - bubbleHeight), 0, Math.max(0, height - bubbleHeight)));
        }
    }

    private static int clamp(int value, int min, int max) {
        // If min is above max, the result is max; the callers keep max at 0 or more.
        return Math.min(Math.max(min, value), max);
    }

    /** Keeps the handle beside the part of the list that is shown. */
    private final class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            // Skipped while the handle is being dragged, so the scroll the drag causes does not
            // pull the handle away from the finger.
            if (handle == null || handle.isSelected()) {
                return;
            }
            int offset = rv.computeVerticalScrollOffset();
            int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
            // With offset 300 and a scrollable range of 1200, the proportion is 0.25, so the
            // handle centres at a quarter of the height. When the content fits on screen, the
            // range is 0 or less and the handle stays at the top.
            float proportion = range <= 0 ? 0f : (float) offset / range;
            setPosition(getHeight() * proportion);
        }
    }
}
