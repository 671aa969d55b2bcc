/*
 * Shortcut categories; AnalyticsLogger3 maps codes to these, defaulting to MORE.
 */
package com.fenvovel.scout.log;

public enum CategoryShortcut {
   COFFEE,
   RESTAURANTS,
   FASTFOOD,
   ATM,
   GAS,
   LODGING,
   PARKING,
   AIRPORTS,
   MOVIES,
   GROCERY,
   SHOPPING,
   BARS,
   BRAND,
   MORE
}
