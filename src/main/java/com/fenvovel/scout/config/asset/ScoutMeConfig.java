/*
 * Lazily loads the scoutme properties asset once under the instance lock and caches it, with the
 * shared host environment from EnvironmentConfig set as its defaultValues. Any failure is logged,
 * and the empty or partial object stays cached without a retry.
 */
package com.fenvovel.scout.config.asset;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.util.InterpolatingProperties;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Config implement for scoutme asset file
 */
public final class ScoutMeConfig {
	private static ScoutMeConfig instance = new ScoutMeConfig();
	private InterpolatingProperties config;

	public static ScoutMeConfig getInstance() {
		return instance;
	}

	/**
	 * don't use this parameterless constructor explicitly in application code.
	 */
	private ScoutMeConfig() {

	}

	public final synchronized InterpolatingProperties getConfig() {
		if (config != null) {
			return config;
		}

		// Assigned before loading, so a failure still leaves a non-null object that later calls
		// return.
		config = new InterpolatingProperties();
		InputStream inputStream = null;
		try {
			inputStream = ContextManager
					.getInstance()
					.getAppInfo().application
					.getAssets()
					.open("app/scoutme/scoutme.config.properties");
			config.load(inputStream);
			
			// Skipped when load throws, leaving defaultValues unset on a failed load.
			config.defaultValues = EnvironmentConfig.getInstance().getHostEnvironment();
		} catch (final Throwable e) {
			Logger.log(LogPriority.warn, getClass(),
					"init user service failed.");
		} finally {
			// A null stream means open failed, so there is nothing to close.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (final IOException e) {
					Logger.log(LogPriority.warn, getClass(),
							"close input stream failed.", e);
				}
			}
		}

		return config;
	}
}
