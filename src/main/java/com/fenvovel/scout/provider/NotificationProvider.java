/*
 * Lazily builds and caches one cloud notification property set, copying the host environment's
 * NOTIFICATION value on the first call; the method is synchronized, so concurrent first calls
 * still create only one object and later calls return the cached one.
 */
package com.fenvovel.scout.provider;

import com.fenvovel.scout.config.asset.EnvironmentConfig;
import com.fenvovel.scout.module.common.CloudNotificationProperties;

public final class NotificationProvider {
	private static NotificationProvider INSTANCE = new NotificationProvider();
	private CloudNotificationProperties properties = null;

	private NotificationProvider() {}

	public static NotificationProvider getInstance() {
		return INSTANCE;
	}

	public final synchronized CloudNotificationProperties getProperties() {
		if (this.properties != null) {
			return this.properties;
		}
		this.properties = new CloudNotificationProperties();
		this.properties.put("NOTIFICATION", EnvironmentConfig.getInstance().getHostEnvironment().getProperty("NOTIFICATION"));
		return this.properties;
	}
}
