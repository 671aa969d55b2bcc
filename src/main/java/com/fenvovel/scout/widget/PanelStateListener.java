/*
 * Callbacks a sliding panel fires when it is released, expanded, anchored, collapsed or hidden,
 * and all but onPanelHidden receive the panel view.
 */
package com.fenvovel.scout.widget;

import android.view.View;

public interface PanelStateListener {
    public abstract void onPanelReleased(View view);

    public abstract void onPanelExpanded(View view);

    public abstract void onPanelAnchored(View view);

    public abstract void onPanelCollapsed(View view);

    public abstract void onPanelHidden();
}
