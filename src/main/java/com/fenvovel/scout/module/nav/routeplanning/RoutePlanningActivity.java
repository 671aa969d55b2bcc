/*
 * The activity's own intent serves as the screen's state. The launchers put the origin,
 * destination, route count and drive type into it, and the routes and selected index are read back
 * from it. onCreate posts requestGps when there is no origin, or requestRoute when there is one.
 * Each successful route request runs refreshRoutes, which rebuilds the list rows and the map
 * labels, and then selectRoute marks the chosen route. The start button passes the selected route
 * to moving-map or turn-map navigation and then closes the screen.
 */
package com.fenvovel.scout.module.nav.routeplanning;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.app.android.jni.GLEngineJNI;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.map.vo.Route;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.vo.offer.PremiumFeature;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.map.resource.MapStyleProvider;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.module.nav.movingmap.MovingMapActivity;
import com.fenvovel.scout.module.nav.turnmap.TurnMapActivity;
import com.fenvovel.scout.service.module.entity.vo.Entity;

import java.util.ArrayList;

/**
 * Route planning screen: asks the map server (through RoutePlanningHandler) for the routes from
 * the origin, or the current location, to the destination, lists them, and starts navigation on
 * the chosen one.
 */
public class RoutePlanningActivity extends ModuleActivity {
    /**
     * Label positions, indexed like the routes. refreshRoutes makes one label for each index
     * present in both arrays, and makes none while this field is null.
     */
    GLEngineJNI.RouteLabelPlacement[] driveLabelPlacements;
    GLEngineJNI.RouteLabelPlacement[] pedestrianLabelPlacements;
    /** The routes' labels on the map, at the handler's drive label placements. */
    final ArrayList<RouteAnnotation> routeLabels = new ArrayList<RouteAnnotation>();

    /**
     * Plans a route to an address-type destination. Because no origin is given, the route starts
     * at the current location.
     */
    public static boolean launch(Activity activity, Entity destination) {
        return launch(activity, destination, DestinationType.address);
    }

    public static boolean launch(Activity activity, Entity destination, DestinationType driveType) {
        return launchBetween(activity, destination, null, driveType);
    }

    /**
     * Same as the three-argument launch. It returns false only when the destination is null.
     */
    public static boolean start(Activity activity, Entity destination, DestinationType driveType) {
        return launch(activity, destination, driveType);
    }

    /**
     * Another alias of launch with a drive type, with the same false return for a null
     * destination.
     */
    public static boolean startPlanning(Activity activity, Entity destination, DestinationType driveType) {
        return launch(activity, destination, driveType);
    }

    /**
     * With no origin the route starts at the current location (the handler's requestGps).
     */
    public static boolean launchBetween(Activity activity, Entity destination, Entity origin, DestinationType driveType) {
        // Nothing is started for a null destination, and the false result lets the caller see
        // that.
        if (destination == null) {
            return false;
        }
        Intent intent = createIntent(activity, RoutePlanningActivity.class);
        // The origin extra may be null. onCreate reads this same extra to choose between
        // requestGps and requestRoute.
        intent.putExtra(RouteExtraKey.original.name(), origin);
        intent.putExtra(RouteExtraKey.dest.name(), destination);
        // Asks for up to three alternative routes, while resumeRoute asks for one.
        intent.putExtra(RouteExtraKey.maxRouteNumber.name(), 3);
        // A null drive type falls back to address, so a launch through this method always stores a
        // DestinationType for the start button to read.
        intent.putExtra(IntentExtraKey.driveType.name(), driveType == null ? DestinationType.address : driveType);
        activity.startActivity(intent);
        return true;
    }

    /** Plans again to the destination of an interrupted trip. */
    public static boolean resumeRoute(Activity activity, Entity destination) {
        if (destination == null) {
            return false;
        }
        // No origin extra is put here, so onCreate begins with requestGps. No drive type is put
        // either, so the start button reads null for it.
        Intent intent = createIntent(activity, RoutePlanningActivity.class);
        intent.putExtra(RouteExtraKey.dest.name(), destination);
        intent.putExtra(RouteExtraKey.maxRouteNumber.name(), 1);
        intent.putExtra(RouteExtraKey.isResumedTrip.name(), true);
        activity.startActivity(intent);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_planning);
        // The route labels are placed on this map (RoutePlanningHandler.buildRouteLabelPlacements).
        ((GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView)).initialize(MapStyleProvider.getInstance(), true);
        findViewById(R.id.routePlanningStart).setOnClickListener(this);
        findViewById(R.id.routePlanningStart).setOnTouchListener(new ShadowTouchListener(this));
        TextView destText = (TextView) findViewById(R.id.routePlanningDestination);
        Entity dest = getIntent().getParcelableExtra(RouteExtraKey.dest.name());
        // Shows empty text when the destination or its name is missing, rather than failing on
        // null.
        destText.setText(dest == null || dest.name == null ? "" : dest.name);
        // When an origin is present, the route between the two given entities is requested
        // directly, with no location fix first.
        if (getIntent().getParcelableExtra(RouteExtraKey.original.name()) == null) {
            postRequest(RequestType.requestGps.name());
        } else {
            postRequest(RequestType.requestRoute.name());
        }
    }

    @Override
    protected final ModulePresenter createPresenter() {
        // The handler made here serves every request this activity posts through postRequest.
        return new RoutePlanningHandler(this);
    }

    @Override
    protected final void onClickDelegate(View view) {
        if (view.getId() == R.id.routePlanningStart) {
            ArrayList<Route> routes = getIntent().getParcelableArrayListExtra(RouteExtraKey.routes.name());
            int index = getIntent().getIntExtra(RouteExtraKey.selectedRouteIndex.name(), 0);
            // Before any routes arrive, or when a stored index is past the end of the list, the
            // tap does nothing rather than throwing.
            if (routes != null && index < routes.size()) {
                Entity origin = getIntent().getParcelableExtra(RouteExtraKey.original.name());
                Entity dest = getIntent().getParcelableExtra(RouteExtraKey.dest.name());
                Route route = routes.get(index);
                // Multiplying by 1000L makes the product a long; for example, a travelTime of 600
                // gives 600000. A route without routeInfo passes 0.
                long eta = route.routeInfo == null ? 0 : route.routeInfo.travelTime * 1000L;
                // Moving-map navigation is a premium feature; other users get the static turn map with its upsell.
                if (!AppPrefs.getOfferStatus(PremiumFeature.NAVIGATION)) {
                    // index == 0 passes whether the first route in the list was the one chosen.
                    TurnMapActivity.startTurnMap(this, origin, dest, route, index, index == 0,
                            getIntent().getStringExtra(RouteExtraKey.routeRequestId.name()));
                } else {
                    MovingMapActivity.launch(this, origin, dest, route, index == 0,
                            getIntent().getStringExtra(RouteExtraKey.routeRequestId.name()),
                            getIntent().getStringExtra(RouteExtraKey.shareEtaTinyUrl.name()),
                            (DestinationType) getIntent().getSerializableExtra(IntentExtraKey.driveType.name()), eta);
                }
                // Closes the planning screen once navigation has been launched.
                finish();
            }
        } else if (view.getTag() instanceof Integer) {
            // Route rows carry their list index as an Integer tag, set in refreshRoutes. The index
            // is handed to ActivityIndexRunnable on the UI thread.
            runOnUiThread(new ActivityIndexRunnable(this, (Integer) view.getTag()));
        }
    }

    @Override
    protected final boolean onActionStarted(String requestName) {
        // Enum.valueOf throws IllegalArgumentException for a name that is not a RequestType. Only
        // the two route requests show a progress dialog, and requestGps runs without one.
        RequestType type = RequestType.valueOf(requestName);
        if (type == RequestType.requestRoute || type == RequestType.requestPedRoute) {
            showProgressDialog(requestName, getString(R.string.navRoutePlanningGettingRoute), true);
        }
        // Returns true for every request, including those that showed no dialog.
        return true;
    }

    @Override
    protected final void onActionSucceeded(String requestName) {
        hideProgressDialog(requestName);
        // A fix found by requestGps starts requestRoute from the handler itself.
        switch (RequestType.valueOf(requestName)) {
            case requestRoute:
            case requestPedRoute:
                // Both route kinds rebuild the rows and labels from the routes now stored in the
                // intent.
                refreshRoutes();
                break;
            default:
                break;
        }
    }

    @Override
    protected final void onActionFailed(String requestName) {
        hideProgressDialog(requestName);
        // Only requestRoute failures show the network dialog. Failures of requestPedRoute and
        // requestGps just hide the progress dialog.
        if (RequestType.valueOf(requestName) == RequestType.requestRoute) {
            showDialog("", R.string.commonNetworkException, R.string.commonOk);
        }
    }

    /** Lists the routes in the intent, one row each, labels each on the map, and marks the selected one. */
    final void refreshRoutes() {
        ViewGroup list = (ViewGroup) findViewById(R.id.routePlanningRouteList);
        // Clears the old rows first, so a second route result replaces the list instead of adding
        // to it.
        list.removeAllViews();
        ArrayList<Route> routes = getIntent().getParcelableArrayListExtra(RouteExtraKey.routes.name());
        if (routes == null) {
            return;
        }
        for (int i = 0; i < routes.size(); i++) {
            TextView row = new TextView(this);
            Route route = routes.get(i);
            if (route.routeInfo != null) {
                // travelTime / 60 is integer division and distance / 1000.0 keeps the fraction;
                // for example, 1530 and 12400 give 25 and 12.4. A route without routeInfo still
                // gets a row, which is blank but still tagged and clickable.
                row.setText(getString(R.string.routePlanningRouteSummary, route.routeInfo.travelTime / 60,
                        route.routeInfo.distance / 1000.0));
            }
            // The tag ties each row to its route index, which onClickDelegate reads.
            row.setTag(i);
            row.setOnClickListener(this);
            list.addView(row);
        }
        GLMapSurfaceView map = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);
        // routeLabels is the only handle on the labels already on the map, so they must be removed
        // before the list is cleared, or they would stay on the map.
        for (RouteAnnotation label : routeLabels) {
            map.removeAnnotation(label);
        }
        routeLabels.clear();
        // Stops at whichever array is shorter; for example, 3 placements and 2 routes make 2
        // labels. The label text is copied from row i, so the rows must already exist.
        for (int i = 0; driveLabelPlacements != null && i < driveLabelPlacements.length && i < routes.size(); i++) {
            RouteAnnotation label = new RouteAnnotation(this, i);
            label.latLon = new LatLon();
            label.latLon.lat = driveLabelPlacements[i].lat;
            label.latLon.lon = driveLabelPlacements[i].lon;
            label.setLabel(((TextView) list.getChildAt(i)).getText().toString());
            // Labels are only collected here. selectRoute is what adds them to the map.
            routeLabels.add(label);
        }
        // Restores the stored selection, defaulting to 0, which also puts the new labels on the
        // map.
        selectRoute(getIntent().getIntExtra(RouteExtraKey.selectedRouteIndex.name(), 0));
    }

    final void selectRoute(int index) {
        // Stores the index in the intent, so the start button and later refreshes use the same
        // selection.
        getIntent().putExtra(RouteExtraKey.selectedRouteIndex.name(), index);
        ViewGroup list = (ViewGroup) findViewById(R.id.routePlanningRouteList);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only the row at index is marked selected, so an index outside the list leaves every
            // row unselected.
            list.getChildAt(i).setSelected(i == index);
        }
        // A label shows its new style once its bitmap is made again, so it is added anew.
        GLMapSurfaceView map = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);
        for (int i = 0; i < routeLabels.size(); i++) {
            RouteAnnotation label = routeLabels.get(i);
            map.removeAnnotation(label);
            // The selected label is drawn in black and every other label in gray.
            label.applySelectedStyle(i == index, i == index ? Color.BLACK : Color.GRAY);
            map.addAnnotation(label);
        }
    }
}
