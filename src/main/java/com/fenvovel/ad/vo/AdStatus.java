/*
 * The ad service's status codes, each tied to a fixed number.
 */
package com.fenvovel.ad.vo;

import com.fenvovel.foundation.util.Valued;

/**
 * Status codes of the ads service; value() gives the numeric code carried in status.status.
 */
public enum AdStatus implements Valued
{
	OK(10200),
	BadRequest(10400),
	NotAuthorized(10401),
	NotFound(10404),
	InternalError(10500);

	private final int code;

	AdStatus(int code)
	{
		this.code = code;
	}

	@Override
	public final int value()
	{
		// For example, NotFound returns 10404; compare codes against value(), never against
		// ordinal().
		return this.code;
	}
}
