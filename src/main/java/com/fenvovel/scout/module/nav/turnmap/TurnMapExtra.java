/*
 * Names the intent and saved-state keys that the turn map screen uses.
 */
package com.fenvovel.scout.module.nav.turnmap;

enum TurnMapExtra {
    original,
    destination,
    selectedRoute,
    isDefaultRoute,
    routeRequestId,
    turnSegment,
    selectedRouteIndex,
    shareEtaTinyUrl,
    arrowPosition
}
