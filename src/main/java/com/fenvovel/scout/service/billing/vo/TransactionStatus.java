package com.fenvovel.scout.service.billing.vo;

/**
 * The status of payment transaction
 */
public enum TransactionStatus {
	/**
	 * Parsed with valueOf, so names must match the status strings exactly.
	 */
	ACTIVE,
    CONCLUDED,
    SUSPEND,
    CANCELLED,
    EXPIRED
}
