/*
 * Holds the single service type DEFAULT; values() returns a fresh copy of the table so callers
 * cannot change the shared array.
 */
package com.fenvovel.map;

/**
 * Integer constants standing in for enum values.
 */
public final class MapServiceType {
    public static final int DEFAULT = 1;

    private static final int[] VALUES = {DEFAULT};

    public static int[] values() {
        return VALUES.clone();
    }

    protected MapServiceType() {
    }
}
