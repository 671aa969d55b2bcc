/*
 * Runnable that expands the sliding panel if needed, shows the given annotation's detail and, when
 * asked, overlays the mini POI instruction. While the overlay is shown, map touch, the drive
 * button and panel sliding are all locked.
 */
package com.fenvovel.scout.module.map;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.map.engine.GLMapAnnotation;
import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.scout.widget.SlidingUpPanelLayout;

final class PoiInstructionRunnable implements Runnable {

    private final MapPoiController controller;

    private final GLMapAnnotation annotation;

    private final boolean showInstruction;

    PoiInstructionRunnable(final MapPoiController controller, final GLMapAnnotation annotation, final boolean showInstruction) {
        this.controller = controller;
        this.annotation = annotation;
        this.showInstruction = showInstruction;
    }

    @Override
    public final void run() {
        SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) controller.activity.findViewById(R.id.sliding_layout);
        // Read before showSlidingPanel, so showAnnotationDetail gets the panel state from before
        // this run opened it.
        boolean isPanelExpanded = slidingLayout.isPanelExpanded();
        if (!isPanelExpanded) {
            this.controller.showSlidingPanel();

        }
        this.controller.showAnnotationDetail(this.annotation, isPanelExpanded);
        if (this.showInstruction) {
            final MapActivity activity = this.controller.activity;
            // The mode is set before the switch below, so that switch always takes the
            // SLIDE_PANEL branch here.
            activity.poiInstructionMode = PoiInstructionMode.SLIDE_PANEL;
            final View miniPoiInstruction = activity.findViewById(R.id.miniPoiInstruction);
            final View poiInstructionTitlePart = activity.findViewById(R.id.poiInstructionTitlePart);
            final View poiInstructionMapPart = activity.findViewById(R.id.poiInstructionMapPart);
            final GLMapSurfaceView glMapView = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
            // Locks map gestures so touches do not move the map under the instruction overlay.
            glMapView.setTouchLocked(true);
            final ImageButton gotButton = (ImageButton) activity.findViewById(R.id.gotButton);
            final ImageView poiInstructionPullUpGesture = (ImageView) activity.findViewById(R.id.poiInstructionPullUpGesture);
            final ImageView poiInstructionSwipeGesture = (ImageView) activity.findViewById(R.id.poiInstructionSwipeGesture);
            // The container, title and map parts of the instruction are made visible together, so
            // the overlay appears as one piece.
            miniPoiInstruction.setVisibility(View.VISIBLE);
            poiInstructionTitlePart.setVisibility(View.VISIBLE);
            poiInstructionMapPart.setVisibility(View.VISIBLE);
            switch (activity.poiInstructionMode) {
                case PoiInstructionMode.SLIDE_PANEL:
                    // The button shows the swipe image, the pull-up gesture hint is hidden and
                    // only the swipe hint is shown.
                    gotButton.setImageResource(R.drawable.poi_instruction_swipe_button);
                    poiInstructionPullUpGesture.setVisibility(View.GONE);
                    poiInstructionSwipeGesture.setVisibility(View.VISIBLE);
                    break;
            }

            View placeDetail0Drive = activity.findViewById(R.id.placeDetail0Drive);
            // The drive view may not exist in the current layout, hence the null check before
            // making it unclickable.
            if (placeDetail0Drive != null) {
                placeDetail0Drive.setClickable(false);
            }
            // Disabled sliding, the map touch lock and the unclickable drive view all stay in
            // place after run returns, so whatever dismisses the instruction has to undo them.
            activity.slidingLayout.setSlidingEnabled(false);
        }
    }
}
