package com.fenvovel.scout.service.alert;

/**
 * The properties field starts as null and is never filled here.
 */
public final class AlertConfigHolder {
	public AlertProperties properties;
	/** Alias of properties; copyAliasesToFields copies it there. */
	public AlertProperties config;

	public final void copyAliasesToFields() {
		properties = config;
	}

	AlertConfigHolder() {
	}
}
