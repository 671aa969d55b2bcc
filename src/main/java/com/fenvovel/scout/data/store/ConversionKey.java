/*
 * Enum whose single constant names a conversion tracking value.
 */
package com.fenvovel.scout.data.store;

public enum ConversionKey {
    conversionTracked,
}
