package com.fenvovel.scout.module.upsell;

/**
 * All the possible actions on subscription
 *
 */
public enum SubscriptionAction {
    /**
     * The ordinal of conclude is passed to purchase logging, so reordering these constants changes
     * the logged value.
     */
    conclude,
    revoke,
    refund
}
