/*
 * License type constants: FREE, PAID and PROMO.
 */
package com.fenvovel.scout.log;

public enum LicenseType {
    FREE,
    PAID,
    PROMO
}
