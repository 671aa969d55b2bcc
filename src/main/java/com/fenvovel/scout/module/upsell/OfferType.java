/*
 * Enumerates the offer kinds the upsell module tells apart by name.
 */
package com.fenvovel.scout.module.upsell;

/**
 * Different offer types
 *
 */
public enum OfferType {
    month_promotion,
    Basic_Free_Offer,
    day_pass,
    month_purchase,
    retention_offer
}
