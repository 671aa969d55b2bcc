/*
 * Runnable that refits the map to POI annotations according to the sliding panel's state, then
 * reads the expand-instruction intent extra and the panel state again.
 */
package com.fenvovel.scout.module.map;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.widget.MiniPoiSheetState;
import com.fenvovel.scout.widget.SlidingUpPanelLayout;

final class PanelStateRunnable implements Runnable {

    final MapPoiController controller;

    PanelStateRunnable(final MapPoiController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // The panel may be absent from the layout, and in that case the map is left unchanged.
        SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) this.controller.activity.findViewById(R.id.sliding_layout);
        if (slidingLayout != null) {
            // Any state other than COLLAPSED, such as expanded, passes a null group, which leaves
            // only the current annotation to zoom on. A collapsed panel passes every entity
            // annotation, so the map fits the whole group around the current one.
            if (slidingLayout.getSlideState() != MiniPoiSheetState.COLLAPSED) {
                this.controller.zoomToAnnotationGroup(null, this.controller.getCurrentEntityAnnotation());
            } else {
                this.controller.zoomToAnnotationGroup(this.controller.getEntityAnnotations(), this.controller.getCurrentEntityAnnotation());
            }
        }

        SlidingUpPanelLayout slidingUpPanelLayout = (SlidingUpPanelLayout) this.controller.activity.findViewById(R.id.sliding_layout);
        // The extra defaults to true, so a missing isDisplayExpandPoiInstruction key counts as
        // showing the instruction.
        boolean isExpandInstruction = this.controller.activity.getIntent().getBooleanExtra(MapExtraKey.isDisplayExpandPoiInstruction.name(), true);
        if (isExpandInstruction && slidingUpPanelLayout != null) {
            MiniPoiSheetState miniPOiSheetState = slidingUpPanelLayout.getSlideState();
            if (MiniPoiSheetState.COLLAPSED.equals(miniPOiSheetState)) {
            }
        }
    }

}
