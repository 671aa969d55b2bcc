package com.fenvovel.scout.widget;

import android.view.View;

/**
 * Told by SlidingUpPanelLayout when its panel settles: released in the same state, expanded,
 * anchored or collapsed.
 */
public interface PanelSlideListener {
    void onPanelReleased(View panel);

    void onPanelExpanded(View panel);

    void onPanelAnchored(View panel);

    void onPanelCollapsed(View panel);
}
