/*
 * Prepares the route summary list from the state that the moving map activity carries in its
 * intent, keyed by MovingMapStateKey names. On the first run it creates the adapter with the
 * waypoint flag and stop entity, and attaches it as both the list's adapter and its item click
 * listener. Later runs reuse the adapter already on the list view. Every run then reloads the
 * routes into the adapter and asks the view to redraw.
 */
package com.fenvovel.scout.module.nav.movingmap;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.map.vo.Route;
import com.fenvovel.scout.module.nav.routelist.MapTheme;
import com.fenvovel.scout.module.nav.routelist.RouteSummaryAdapter2;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.widget.swipelist.SwipeListView;

final class RouteListSetup implements Runnable {
    final MovingMapGuidanceHandler owner;

    RouteListSetup(MovingMapGuidanceHandler guidanceHandler) {
        owner = guidanceHandler;
    }

    @Override
    public final void run() {
        MovingMapActivity activity = owner.activity;
        Route route = (Route) activity.getIntent().getParcelableExtra(MovingMapStateKey.selectedRoute.name());
        Entity destination = (Entity) activity.getIntent().getParcelableExtra(MovingMapStateKey.destination.name());
        // With no path index stored, the list starts at path 0.
        int currentPathIndex = activity.getIntent().getIntExtra(MovingMapStateKey.currentPathIndex.name(), 0);
        SwipeListView routeListView = (SwipeListView) activity.findViewById(R.id.movingMap0RouteListListView);
        Route stopToDestRoute = (Route) activity.getIntent().getParcelableExtra(MovingMapStateKey.stop2DestRoute.name());
        RouteSummaryAdapter2 adapter;
        if ((routeListView.getAdapter() == null)) {
            adapter = new RouteSummaryAdapter2(activity, route, stopToDestRoute, destination, activity.getIntent().getBooleanExtra(MovingMapStateKey.isWaypointMode.name(), false), (Entity) activity.getIntent().getParcelableExtra(MovingMapStateKey.stopEntity.name()));
            // The day or night theme is chosen only when the adapter is created, so a reused
            // adapter keeps its earlier theme.
            adapter.mapTheme = activity.isDayMode() ? MapTheme.DAY : MapTheme.NIGHT;
            routeListView.setAdapter(adapter);
            routeListView.setOnItemClickListener(adapter);
        } else {
            adapter = (RouteSummaryAdapter2) routeListView.getAdapter();
        }

        adapter.loadRoutes(route, stopToDestRoute, currentPathIndex, destination, (Entity) activity.getIntent().getParcelableExtra(MovingMapStateKey.stopEntity.name()));
        adapter.notifyDataSetChanged();
    }
}
