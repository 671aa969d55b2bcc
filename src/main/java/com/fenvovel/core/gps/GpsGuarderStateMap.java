/*
 * Example: HIGH (3) reads cases[2] = 1, MEDIUM (2) reads cases[1] = 2, and LOW (1) reads cases[0]
 * = 0.
 */
package com.fenvovel.core.gps;

/**
 * The switch table of {@link GpsCheckTask}: for each state (index state - 1) the case it runs,
 * 1 for HIGH, 2 for MEDIUM and none (0) for LOW.
 */
final class GpsGuarderStateMap
{
    static final int[] cases = { 0, 2, 1 };

    private GpsGuarderStateMap()
    {
    }
}
