/*
 * Status enum whose only constant, SUCCESS, reports the code 17200 through value().
 */
package com.fenvovel.scout.service.alert;

import com.fenvovel.foundation.util.Valued;

public enum AlertStatus implements Valued {
	SUCCESS;

	private final int code;

	AlertStatus() {
		this.code = 17200;
	}

	@Override
	public final int value() {
		return this.code;
	}
}
