/*
 * Key names for trip preferences in the moving-map store.
 */
package com.fenvovel.scout.data.store;

enum TripPreferenceKey
{
    lastTripOriginal,
    lastTripDestination,
    lastTripDistance,
    onBoardMode,
    routeListAnimation,
    isMuted,
    lastTripInvokeTime;
}
