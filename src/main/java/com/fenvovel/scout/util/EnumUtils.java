package com.fenvovel.scout.util;

import com.fenvovel.foundation.util.Valued;

import java.util.EnumSet;

/**
 * Utility useful for manipulating enumerations.
 *
 */
public final class EnumUtils {
    /**
     * Find the corresponding value from an enum by its value.
     *
     * @param enumType Enum type.
     * @param value the value corresponds to the enum of the enum type.
     * @return enum value if found, otherwise return {@code null}.
     */
    public static <E extends Enum<E> & Valued> E findEnumByValue(Class<E> enumType, int value) {
        // Returns the first constant whose value() matches, or null when none matches.
        E searched = null;
        for (E each : EnumSet.allOf(enumType)) {
            if (each.value() == value) {
                searched = each;
                break;
            }
        }

        return searched;
    }
}
