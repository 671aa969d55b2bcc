package com.fenvovel.scout.service.billing.vo;

/**
 * description: The charge account type used for the billing service.
 */
public enum ChargeAccountType {
	/**
	 * Serialized by name, so renaming a constant changes the wire format.
	 */
	PTN
}
