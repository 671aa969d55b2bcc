/*
 * Has one constant, so valueOf with any other name throws IllegalArgumentException.
 */
package com.fenvovel.user.vo;

/**
 * Payment processor of an offer or receipt, read by name from "payment_processor".
 */
public enum DistributionChannel
{
	FENVOVEL
}
