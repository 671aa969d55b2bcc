/*
 * Traffic incident kinds, each carrying a fixed code from 1 to 6 that value() returns; the code is
 * one more than the constant's ordinal.
 */
package com.fenvovel.scout.data.audio.rule;

import com.fenvovel.foundation.util.Valued;

/**
 * Types of incidents.
 */
public enum IncidentType implements Valued {
    ACCIDENT    (1),
    CONGESTION  (2),
    CONSTRUCTION(3),
    DISABLED_CAR(4),
    EVENT       (5),
    MISC        (6);

    int code;

    IncidentType(int i) {
        code = i;
    }

    @Override
    public final int value() {
        return code;
    }
}
