package com.fenvovel.scout.service.module.entity.vo;

import com.fenvovel.foundation.util.Valued;

/**
 * The general status code
 */
public enum ResponseStatus2 implements Valued {
	/**
	 * Cannot find results for the request.
	 */
	ZeroResults(12204),
	/**
	 * The request is invalid.
	 */
	InvalidRequest(12400),
	/**
	 * Cannot find the entity with a specific ID.
	 */
	UnknownEntity(12404),
	/**
	 * Unknown error
	 */
	UnknownError(12500),
	/**
	 * Successfully sever response.
	 */
	OK(12200),
	/**
	 * Only part of the request is successfully done.
	 */
	PartialSuccess(12206),
	/**
	 * Successfully updated
	 */
	Updated(12301);

	/**
	 * Codes are not in declaration order. OK is 12200 although it is declared after the error
	 * codes, so compare by value() and not by ordinal.
	 */
	private final int code;

	ResponseStatus2(int v) {
		code = v;
	}

	/**
	 * Get the code value of this enumerate.
	 */
	@Override
	public final int value() {
		return code;
	}

}
