package com.fenvovel.scout.module.nav.routeplanning;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.fenvovel.app.android.cingular.R;

/**
 * A listener to show different shadow in route selection panel when
 * touched on Lollipop and later.
 */
public final class ShadowTouchListener implements View.OnTouchListener {
    final RoutePlanningActivity activity;

    /**
     * A constructor to hold parent activity reference.
     *
     * @param activity The parent activity reference
     */
    public ShadowTouchListener(RoutePlanningActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Translation Z exists only from Lollipop on, so older devices skip the shadow change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RoutePlanningActivity activity = this.activity;
            // Change the shadow when touch the route item.
            switch (event.getActionMasked()) {
                // Only UP resets the shadow; a CANCEL leaves the raised shadow in place.
                case MotionEvent.ACTION_UP:
                    v.setTranslationZ(0);
                    break;

                case MotionEvent.ACTION_DOWN:
                    v.setTranslationZ(activity.getResources().
                            getDimensionPixelOffset(R.dimen
                                    .routePlanningRouteInfoTouchShadow));
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's click handling still runs.
        return false;
    }
}
