/*
 * Drag rules that a SlidingUpPanelLayout hands to its ViewDragHelper: which children may be
 * grabbed, how far they move, where a released panel settles, and which state it reports once
 * still. The callback reads and writes the layout's fields directly. A drag runs onViewCaptured,
 * then onViewPositionChanged for each step, then onViewReleased, which picks a target top.
 * onViewDragStateChanged then maps the final slideOffset to EXPANDED, ANCHORED or COLLAPSED.
 */
package com.fenvovel.scout.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

final class PanelDragCallback extends ViewDragHelper.Callback {
    final SlidingUpPanelLayout panel;

    private PanelDragCallback(SlidingUpPanelLayout sliding) {
        super();
        panel = sliding;
    }

    /**
     * The byte argument is ignored, and it only selects this package-visible constructor over the
     * private one.
     */
    PanelDragCallback(SlidingUpPanelLayout sliding, byte marker) {
        this(sliding);
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // While the layout has unableToDrag set, no child is captured. Otherwise only children
        // whose params mark canSlide are captured.
        if (panel.unableToDrag) {
            return false;
        } else {
            return ((SlidingPanelLayoutParams) child.getLayoutParams()).canSlide;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        // The anchor is truncated to whole pixels. For example, anchorPoint 0.5 with slideRange
        // 301 gives 150, so the anchored offset compared below is 150/301 rather than exactly 0.5.
        int anchoredOffset = (int) (panel.anchorPoint * (float) panel.slideRange);
        // Acts only while the drag helper is idle.
        if (panel.dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            // An offset of 0 means EXPANDED. Arriving at the state already held only reports a
            // release.
            if (panel.slideOffset == 0.0F) {
                if (panel.slideState != MiniPoiSheetState.EXPANDED) {
                    panel.slideState = MiniPoiSheetState.EXPANDED;
                    panel.refreshOpenedState();
                    SlidingUpPanelLayout layout = panel;
                    View view = panel.slideableView;
                    if (layout.panelStateListener != null) {
                        layout.panelStateListener.onPanelExpanded(view);
                    }
                    layout.sendAccessibilityEvent(32);
                } else {
                    panel.dispatchOnPanelReleased(panel.slideableView);
                }
            } else if (panel.slideOffset == (float) anchoredOffset / (float) panel.slideRange) {
                if (panel.slideState != MiniPoiSheetState.ANCHORED) {
                    panel.slideState = MiniPoiSheetState.ANCHORED;
                    panel.refreshOpenedState();
                    SlidingUpPanelLayout layout = panel;
                    View view = panel.slideableView;
                    if (layout.panelStateListener != null) {
                        layout.panelStateListener.onPanelAnchored(view);
                    }
                    layout.sendAccessibilityEvent(32);
                } else {
                    panel.dispatchOnPanelReleased(panel.slideableView);
                }
            } else if (panel.slideState != MiniPoiSheetState.COLLAPSED) {
                panel.slideState = MiniPoiSheetState.COLLAPSED;
                SlidingUpPanelLayout layout = panel;
                View view = panel.slideableView;
                if (layout.panelStateListener != null) {
                    layout.panelStateListener.onPanelCollapsed(view);
                }
                layout.sendAccessibilityEvent(32);
            } else {
                panel.dispatchOnPanelReleased(panel.slideableView);
            }
        }
    }

    @Override
    public final void onViewCaptured(View capturedChild, int pointerId) {
        // Lets the layout prepare before any movement is reported.
        panel.prepareForDrag();
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // Each step hands the new top to the layout, which updates its offset, and then a redraw
        // is requested.
        panel.onPanelDragged(top);
        panel.invalidate();
    }

    @Override
    public final void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
        // Starts from the top at offset 0, which is a full range above the sliding top when
        // sliding down. Adding slideRange reaches the far end, and adding slideRange times
        // anchorPoint stops at the anchor. Leaving top unchanged returns the panel to the start.
        int top;
        if (panel.isSlidingUp) {
            top = panel.getSlidingTop();
        } else {
            top = panel.getSlidingTop() - panel.slideRange;
        }
        float offset;
        // Normalizes the offset so the comparisons below read the same for both slide directions.
        if (panel.isSlidingUp) {
            offset = panel.slideOffset;
        } else {
            offset = 1.0F - panel.slideOffset;
        }
        if (panel.anchorPoint != 0.0F) {
            int anchoredPixels;
            float anchorOffset;
            if (panel.isSlidingUp) {
                anchoredPixels = (int) (panel.anchorPoint * (float) panel.slideRange);
                anchorOffset = (float) anchoredPixels / (float) panel.slideRange;
            } else {
                // This reduces to the same anchorOffset as the sliding-up branch, because
                // (panelHeight minus (panelHeight minus p)) divided by slideRange equals p divided
                // by slideRange.
                anchoredPixels = panel.panelHeight - (int) (panel.anchorPoint * (float) panel.slideRange);
                anchorOffset = (float) (panel.panelHeight - anchoredPixels) / (float) panel.slideRange;
            }
            // With no velocity and an anchor of 0.5, offset 0.8 (at or past the midpoint 0.75)
            // goes to the far end, 0.6 stops at the anchor, and 0.2 (below 0.25) returns to the
            // start. A downward fling faster than minFlingVelocity always goes to the far end, and
            // a slow downward move past the anchor also goes there.
            if (yVelocity > panel.minFlingVelocity || yVelocity == 0.0F && offset >= (anchorOffset + 1.0F) / 2.0F
                    || yVelocity > 0.0F && offset >= anchorOffset) {
                top += panel.slideRange;
            } else if (yVelocity > 0.0F && offset < anchorOffset
                    || yVelocity < 0.0F && yVelocity >= -panel.minFlingVelocity && offset > anchorOffset
                    || yVelocity == 0.0F && offset < (anchorOffset + 1.0F) / 2.0F && offset >= anchorOffset / 2.0F) {
                // A slow downward move below the anchor, or a gentle upward move above it, stops
                // at the anchor.
                top = (int) ((float) top + (float) panel.slideRange * panel.anchorPoint);
            }
        } else if (yVelocity > 0.0F || yVelocity == 0.0F && offset > 0.5F) {
            top += panel.slideRange;
        }
        // Animates to the chosen top while keeping the current left, and invalidate requests a
        // redraw once the settle has begun.
        panel.dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
        panel.invalidate();
    }

    @Override
    public final int getViewVerticalDragRange(View child) {
        // A positive range lets ViewDragHelper treat vertical movement of the child as a drag.
        return panel.slideRange;
    }

    @Override
    public final int clampViewPositionVertical(View view, int top, int dy) {
        int topBound;
        int bottomBound;
        if (panel.isSlidingUp) {
            topBound = panel.getSlidingTop();
            bottomBound = topBound + panel.slideRange;
        } else {
            bottomBound = panel.getPaddingTop();
            topBound = bottomBound - panel.slideRange;
        }
        return Math.min(Math.max(top, topBound), bottomBound);
    }
}
