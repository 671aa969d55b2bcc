package com.fenvovel.scout.service.alert;

/**
 * The properties field starts as null and is never filled here.
 */
public final class AlertConfigHolder {
	public AlertProperties properties;

	AlertConfigHolder() {
	}
}
