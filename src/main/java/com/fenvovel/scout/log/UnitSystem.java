/*
 * Four unit-system constants, each carrying a display label.
 */
package com.fenvovel.scout.log;

/**
 * Unit systems; toString() gives the label.
 */
public enum UnitSystem {
    IMPERIAL("IMPERIAL"),
    METRIC("METRIC"),
    KM_METERS ("KM/METERS"),
    MILES_FEET("MILES/FEET");
    private String label;
    UnitSystem(String label) {
        this.label = label;
    }
    /**
     * name() and valueOf still use KM_METERS, while toString gives KM/METERS.
     */
    @Override
    public final String toString() {
        return label;
    }
}
