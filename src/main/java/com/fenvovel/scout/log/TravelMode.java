package com.fenvovel.scout.log;

/**
 * Travel modes and route styles for logging.
 */
public enum TravelMode {
    /**
     * Holds both vehicle modes and route preferences, so one value can be either kind.
     */
    AUTOMOBILE, PEDESTRIAN, BIKE, FASTEST, SHORTEST
}
