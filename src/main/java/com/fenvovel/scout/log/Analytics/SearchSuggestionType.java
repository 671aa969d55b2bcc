package com.fenvovel.scout.log.Analytics;

/**
 * Defines constants that specify the type of suggestion to the customer (for
 * spelling, e.g.)
 * 
 *
 */
public enum SearchSuggestionType {

	/** meaning did you mean. */
	DID_YOU_MEAN,

	/** did you mean address */
	DID_YOU_MEAN_ADDRESS,

	/** suggestion type */
	OTHER;

}
