/*
 * Lists how an offer is billed; TnOffer.calculateExpiryDate gives four of these kinds a 100-year
 * lifetime.
 */
package com.fenvovel.scout.data.vo.offer;

public enum ChargeType {
    BUNDLE_CHARGE,
    BUNDLE_RECURRING_CHARGE,
    BUNDLE_SINGLE_CHARGE,
    EXTERNAL_RECURRING_CHARGE,
    RECURRING_CHARGE,
    REDUCE_CHARGE,
    
    NO_CHARGE,
    NO_CHARGE_UNLIMITED,
    SINGLE_CHARGE,
    SINGLE_CHARGE_UNLIMITED
}
