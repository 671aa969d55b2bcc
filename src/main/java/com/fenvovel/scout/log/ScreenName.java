/*
 * Screen name constants, from DASHBOARD through CATEGORY.
 */
package com.fenvovel.scout.log;

public enum ScreenName {
   DASHBOARD,
   PLACE_DETAILS,
   SRP,
   ROUTE,
   NAVIGATION,
   AIRPORTS,
   FAV,
   RECENT,
   CATEGORY
}
