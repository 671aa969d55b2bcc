/*
 * Fixed set of named keys for dashboard extras, one constant per value.
 */
package com.fenvovel.scout.module.dashboard;

enum DashboardExtraKey
{
	currentLocation,
	geocodeLatLon,
	rgcResult,
	profileFileName,
	userItemList,
    isFromUpsell
}
