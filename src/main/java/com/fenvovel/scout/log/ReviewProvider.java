/*
 * Review provider constants, with two values.
 */
package com.fenvovel.scout.log;

public enum ReviewProvider {
   Yelp,
   TripAdvisor
}
