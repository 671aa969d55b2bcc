/*
 * Dialog click listener whose onClick ignores both the dialog and the button; the held route
 * planning activity is not used there.
 */
package com.fenvovel.scout.module.nav.routeplanning;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    final RoutePlanningActivity activity;

    NoOpClickListener(RoutePlanningActivity routePlanningActivity) {
        activity = routePlanningActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
