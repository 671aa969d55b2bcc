/*
 * Consumes every touch on the view it is attached to, which is how the turn map's direction bar
 * lets no touch pass through.
 */
package com.fenvovel.scout.module.nav.turnmap;

import android.view.MotionEvent;
import android.view.View;

final class TurnMapTouchBlocker implements View.OnTouchListener {

    final TurnMapActivity turnMapActivity;

    TurnMapTouchBlocker(TurnMapActivity turnMapActivity) {
        this.turnMapActivity = turnMapActivity;
    }

    /**
     * Simply blocks all touch events.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
