/*
 * Dialog click listener that brings back the previous routes: it copies the lastRoutes extra into
 * the routes extra of the activity's intent, then refreshes.
 */
package com.fenvovel.scout.module.nav.routeplanning;

import android.content.DialogInterface;

final class RestoreRoutesListener implements DialogInterface.OnClickListener {
    final RoutePlanningActivity activity;

    RestoreRoutesListener(RoutePlanningActivity routePlanningActivity) {
        activity = routePlanningActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The selected index is removed so it does not carry over to the restored route list.
        activity.getIntent().removeExtra(RouteExtraKey.selectedRouteIndex.name());
        activity.getIntent().putExtra(RouteExtraKey.routes.name(),
                activity.getIntent().getParcelableArrayListExtra(RouteExtraKey.lastRoutes.name()));
        activity.refreshRoutes();
    }
}
