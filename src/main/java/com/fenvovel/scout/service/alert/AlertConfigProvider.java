/*
 * Holds one AlertConfigHolder, created when the class loads, and hands that same holder to every
 * getInstance caller.
 */
package com.fenvovel.scout.service.alert;

public final class AlertConfigProvider {
	private static com.fenvovel.scout.service.alert.AlertConfigHolder instance;

	public static com.fenvovel.scout.service.alert.AlertConfigHolder getInstance() {
		return instance;
	}

	static {
		AlertConfigProvider.instance = new com.fenvovel.scout.service.alert.AlertConfigHolder();
	}
}
