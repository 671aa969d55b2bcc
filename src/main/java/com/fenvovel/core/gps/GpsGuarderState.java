/*
 * These are int constants rather than an enum, and they start at 1 so that state - 1 indexes
 * GpsGuarderStateMap.cases.
 */
package com.fenvovel.core.gps;

/**
 * GPS fix quality levels of {@link GpsGuarder#gpsState}, from 1 (LOW) up to 3 (HIGH).
 */
final class GpsGuarderState
{
    static final int LOW = 1;
    static final int MEDIUM = 2;
    static final int HIGH = 3;

    private GpsGuarderState()
    {
    }
}
