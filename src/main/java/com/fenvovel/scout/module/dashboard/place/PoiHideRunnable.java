/*
 * Hides the mini place sheet on the UI thread, as posted by DashboardPoiController.hidePoi. When
 * the sheet is visible, it hides the sheet and two map attribution views, collapses the sliding
 * panel and deselects the saved current annotation.
 */
package com.fenvovel.scout.module.dashboard.place;

import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.widget.SlidingUpPanelLayout;
import com.fenvovel.scout.widget.map.GLMapDashboardPOIAnnotation;

final class PoiHideRunnable implements Runnable {

    final DashboardPoiController controller;

    PoiHideRunnable (DashboardPoiController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Nothing changes when the sheet is already hidden, so repeated hide calls have no effect.
        if (controller.isMiniPoiVisible()) {
            View frm = controller.activity.findViewById(R.id.commonMiniPoiContainer);
            frm.setVisibility(View.GONE);
            controller.activity.findViewById(R.id.staticMapLayerAttLogo).setVisibility(View.GONE);
            controller.activity.findViewById(R.id.staticMap0IconCopyright).setVisibility(View.GONE);

            SlidingUpPanelLayout slidingUpPanel =
                    (SlidingUpPanelLayout) controller.activity.findViewById(R.id.sliding_layout);
            slidingUpPanel.collapsePanel();

            GLMapDashboardPOIAnnotation annotation = controller.getCurrentAnnotation();
            annotation.setSelected(false);
        }
    }
}
