package com.fenvovel.scout.service.alert;

/**
 * The properties field starts as null and is never filled here.
 */
public final class AlertConfigHolder {
	public AlertProperties properties;
	/** properties as ScoutApplication sets it, by its name; copyAliasesToFields moves it there. */
	public AlertProperties config;

	public final void copyAliasesToFields() {
		properties = config;
	}

	AlertConfigHolder() {
	}
}
