/*
 * Computes a travel time from the device's current location to the saved home or work address and
 * leaves the outcome on a shared Intent. requestEta builds a single-route request, clears the
 * earlier travel and traffic extras for that side, calls the map service, and writes the new
 * values back as long extras. Failures go to the passed SignInResult instead. The route call
 * returns its response directly, so the shown caller runs this from an AsyncTask's doInBackground
 * rather than the UI thread.
 */
package com.fenvovel.scout.module.searchwidget.update;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.map.MapException;
import com.fenvovel.map.vo.RouteInfo;
import com.fenvovel.map.vo.RouteOption;
import com.fenvovel.map.vo.RouteRequest;
import com.fenvovel.map.vo.RouteResponse;
import com.fenvovel.map.vo.RouteStrategy;
import com.fenvovel.map.vo.ServiceStatusCode;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.module.ResultCode;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.service.module.entity.vo.Entity;

import org.json.JSONException;

final class EtaRequester {
    /**
     * Taken from the SearchWidgetManager singleton and used only to load the network error string,
     * so that manager needs its context before an error occurs.
     */
    Context context;
    /**
     * Carrier for background results: the ETA, address and temperature values are written here as
     * extras under ExtraKey names.
     */
    Intent intent;
    private int widgetId;

    public EtaRequester(Intent intent, int widgetId) {
        this.context = SearchWidgetManager.getInstance().context;
        this.intent = intent;
        this.widgetId = widgetId;
    }

    /**
     * Returns without touching result or intent when there is no current location or no saved
     * address for the chosen side. Otherwise result changes only on failure: a non-Ok status sets
     * routeError, a MapException sets the network error message, and a JSONException is only
     * logged.
     */
    final void requestEta(SignInResult result, boolean requestHome) {
        Location location = LocationService.getInstance().getLocation();
        if (location != null) {
            Entity destAddress = null;
            if (requestHome) {
                destAddress = HomeWorkAddresses.getInstance().getHome();
            } else {
                destAddress = HomeWorkAddresses.getInstance().getWork();
            }
            if (destAddress != null) {
                RouteRequest request = new RouteRequest();
                com.fenvovel.map.vo.Location startLoc = new com.fenvovel.map.vo.Location();
                LatLon startCoord = new LatLon();
                startCoord.lat = location.getLatitude();
                startCoord.lon = location.getLongitude();
                startLoc.latLon = startCoord;
                request.origin = startLoc;
                com.fenvovel.map.vo.Location endLoc = new com.fenvovel.map.vo.Location();
                endLoc.latLon = destAddress.location;
                request.destination = endLoc;
                request.avoidHighways = false;
                request.resultCount = 1;
                request.avoidUnpaved = false;
                request.avoidFerries = false;
                request.preferScenic = false;
                // Read before the mode check but used only when the travel mode is not pedestrian.
                RouteOption routeOption = UserSettings.getInstance().getRouteOptions();
                request.travelMode = UserSettings.toMapRouteType(UserSettings.getInstance().getRouteType());
                // Walking ignores the user's toll, carpool, unpaved and ferry preferences: a fresh
                // option with every avoid flag false replaces them.
                if (request.travelMode.value() == RouteStrategy.Pedestrian.value()) {
                    RouteOption pedRouteOption = new RouteOption();
                    pedRouteOption.avoidTolls = false;
                    pedRouteOption.avoidCarpool = false;
                    pedRouteOption.avoidUnpaved = false;
                    pedRouteOption.avoidFerries = false;
                    request.routeOption = pedRouteOption;
                } else {
                    request.routeOption = routeOption;
                }
                ServiceContext serviceContext = ContextManager.getInstance().createServiceContext("RouteCalculation");
                request.serviceContext = serviceContext;
                // Old values are removed before the call, so a failed or empty response leaves no
                // stale ETA behind and readers see the extra as absent.
                if (requestHome) {
                    this.intent.removeExtra(ExtraKey.travelTimeHome.name());
                    this.intent.removeExtra(ExtraKey.trafficTimeHome.name());
                } else {
                    this.intent.removeExtra(ExtraKey.travelTimeWork.name());
                    this.intent.removeExtra(ExtraKey.trafficTimeWork.name());
                }
                try {
                    RouteResponse response = ServiceLocator.getInstance().getMapService().requestRoute(request);
                    int statusCode = response.status.status;
                    if (statusCode == ServiceStatusCode.Ok.value()) {
                        // resultCount is 1, so only the first route is read; an Ok response with
                        // no routes leaves the extras cleared and result unchanged.
                        if (!response.routes.isEmpty()) {
                            RouteInfo routeInfo = response.routes.get(0).routeInfo;
                            long travelTime = routeInfo.travelTime;
                            long trafficTime = routeInfo.trafficDelay;
                            if (requestHome) {
                                this.intent.putExtra(ExtraKey.travelTimeHome.name(), travelTime);
                                this.intent.putExtra(ExtraKey.trafficTimeHome.name(), trafficTime);
                            } else {
                                this.intent.putExtra(ExtraKey.travelTimeWork.name(), travelTime);
                                this.intent.putExtra(ExtraKey.trafficTimeWork.name(), trafficTime);
                            }
                        }
                    } else {
                        result.setStatus(ResultCode.routeError, response.status);
                    }
                    // Runs for Ok and error statuses alike but is skipped when an exception is
                    // thrown; etaOnly is not set here, so RouteRequest's own value for it is
                    // logged.
                    AnalyticsLogger.logRouteRequest(serviceContext, statusCode, startLoc, endLoc, destAddress, request.travelMode, response, request.etaOnly, "");
                } catch (MapException e) {
                    Logger.log(LogPriority.warn, getClass(), "requestEta", e);
                    result.message = this.context.getString(R.string.commonNetworkException);
                } catch (JSONException e) {
                    Logger.log(LogPriority.warn, getClass(), "requestEta", e);
                }
            }
        }
    }
}
