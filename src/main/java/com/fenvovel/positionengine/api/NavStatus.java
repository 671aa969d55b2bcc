/*
 * Navigation states with fixed integer codes, exposed through value() and chosen by
 * NavIndicator.parse.
 */
package com.fenvovel.positionengine.api;

public enum NavStatus {

	NAV_STATUS_ON_TRACK(1),

	NAV_STATUS_ADI(2),

	NAV_STATUS_DEVIATED(3);

	private int code;
	private NavStatus(int code) {
		this.code = code;
	}

	public final int value() {
		return this.code;
	}
}
