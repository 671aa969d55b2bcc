/*
 * Properties that supply the three alert endpoint paths, each prefixed by the value of the ALERT
 * property; every other key goes to the inherited lookup unchanged.
 */
package com.fenvovel.scout.service.alert;

import com.fenvovel.foundation.util.InterpolatingProperties;

import java.util.HashMap;

public final class AlertProperties extends InterpolatingProperties {
	private HashMap<String, String> properties = new HashMap<String, String>();

	public static final String SETUP_ALERT_URL = "service.alert.cloud.setup.url";
	public static final String UPDATE_ALERT_URL = "service.alert.cloud.update.url";
	public static final String DELETE_ALERT_URL = "service.alert.cloud.delete.url";

	public AlertProperties() {
		super();
		properties.put(SETUP_ALERT_URL, "/v2/Alert/SetupAlert");
		properties.put(UPDATE_ALERT_URL, "/v2/Alert/UpdateAlert");
		properties.put(DELETE_ALERT_URL, "/v2/Alert/DeleteAlert");
	}

	@Override
	public final String getProperty(final String key) {
		String value = properties.get(key);
		if (value == null) {
			return super.getProperty(key);
		}
		// Known keys resolve to ALERT's value followed by the fixed path; if ALERT resolves to X,
		// SETUP_ALERT_URL yields X/v2/Alert/SetupAlert.
		return new StringBuffer().append(super.getProperty("ALERT")).append(value)
				.toString();
	}
}
