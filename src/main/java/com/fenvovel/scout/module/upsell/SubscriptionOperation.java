package com.fenvovel.scout.module.upsell;

/**
 * The enums for subscription actions
 *
 */
public enum SubscriptionOperation {
	/**
	 * Constant names may be used as action identifiers, so renaming them changes those strings.
	 */
	cancelSubscription,
	syncPurchase;
}
