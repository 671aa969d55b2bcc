/*
 * Intent extra keys for route planning; callers use name() as the key, as RestoreRoutesListener
 * does with routes and lastRoutes.
 */
package com.fenvovel.scout.module.nav.routeplanning;

enum RouteExtraKey {
    original, dest, routes, routeRequestId, selectedRouteIndex, maxRouteNumber, vehicleLocation,
    gpsHeading, shareEtaTinyUrl, currentTimeToDestinationInMilliSeconds,
    lastRoutes, isResumedTrip, iid, isFromSearch, routesOfDrive, routesOfPedestrian,
    trafficColors, selectedRouteIndexOfDrive, selectedRouteIndexOfPedestrian,
    totalSeconds
}
