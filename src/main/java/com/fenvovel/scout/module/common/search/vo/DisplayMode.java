/*
 * Display modes of a search result container, kept as int constants instead of an enum. At present
 * there is one mode, DEFAULT, whose value 1 sits at index 0 of values().
 */
package com.fenvovel.scout.module.common.search.vo;

/**
 * How a result container is shown. The modes are kept as ints, one above their index in
 * values(), so a container parcels its mode as that index.
 */
public final class DisplayMode {
    public static final int DEFAULT = 1;
    /**
     * A second name for the same mode; both compare equal to 1.
     */
    public static final int normal = DEFAULT;

    private static final int[] VALUES = {DEFAULT};

    private DisplayMode() {
    }

    public static int[] values() {
        // A copy is returned, so callers cannot change the shared array.
        return VALUES.clone();
    }
}
