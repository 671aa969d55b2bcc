/*
 * Package-private enum of fourteen detail tab names, from DESCRIPTION through NO_FACETS.
 */
package com.fenvovel.scout.module.dashboard.place;

enum DetailTab
{
  DESCRIPTION, OPEN_HOURS, REVIEW_RATINGS, RESERVATION, PHOTOS, MENU, DEALS, EXTRA_ATTRIBUTES, GAS_PRICES, THEATER, PARKING_RATE, EVENT_DETAIL, ALL_FACETS, NO_FACETS;
}
