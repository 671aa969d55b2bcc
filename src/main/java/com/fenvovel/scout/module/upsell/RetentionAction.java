package com.fenvovel.scout.module.upsell;

/**
 * The enums for retention actions.
 */
public enum RetentionAction {
    /**
     * The name() of each constant is the serviceId that handleAction parses with valueOf, so
     * renaming one breaks dispatch.
     */
    purchaseRetentionOffer,
    syncPurchase,
    cancelSubscription,
    revokeSubscription;
}
