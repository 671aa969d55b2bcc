package com.fenvovel.user.vo;

/**
 * No explicit codes here, so any stored ordinal or name shifts if constants are reordered.
 */
public enum FeeType {
	// parking fee
	PARKING,
	// toll fee
	TOLL,
	;
}
