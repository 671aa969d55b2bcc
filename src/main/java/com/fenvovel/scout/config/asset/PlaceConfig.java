/*
 * Holds three lazily loaded place-related properties assets, each with its own synchronized
 * getter. Each getter caches its object on the first attempt, whether or not the asset loaded. The
 * feedback and POI configs get the shared host environment from EnvironmentConfig as their parent.
 * That object is refilled in place by EnvironmentConfig, so later host updates reach them without
 * reloading these assets.
 */
package com.fenvovel.scout.config.asset;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.util.InterpolatingProperties;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;

import java.io.IOException;
import java.io.InputStream;

public final class PlaceConfig {
	private static PlaceConfig instance = new PlaceConfig();

	/**
	 * These three public fields are the caches. Setting one to null makes its getter read the
	 * asset again on the next call.
	 */
	public InterpolatingProperties feedbackConfig;

	public InterpolatingProperties poiConfig;

	public InterpolatingProperties commonSearchConfig;

	// The names the secret keys screen clears the three configs under; it copies each into its
	// config.
	public InterpolatingProperties cachedProperties;

	public InterpolatingProperties cachedServerProperties;

	public InterpolatingProperties cachedEnvironment;

	public static PlaceConfig getInstance() {
		return instance;
	}

	/**
	 * don't use this parameterless constructor explicitly in application code,
	 * the app context maybe null
	 */
	private PlaceConfig() {

	}

	/**
	 * All three getters are synchronized on the same instance, so loading one blocks calls to the
	 * other two until it finishes.
	 */
	public final synchronized InterpolatingProperties getCommonSearchConfig() {
		if (commonSearchConfig != null) {
			return commonSearchConfig;
		}

		// The object is assigned before loading, so a failed load caches an empty or partial
		// config for good.
		commonSearchConfig = new InterpolatingProperties();
		InputStream inputStream = null;
		try {
			inputStream = ContextManager
					.getInstance()
					.getAppInfo().application
					.getAssets()
					.open("app/place/common_search.config.properties");
			// No parent here, unlike the feedback and POI configs, so missing keys get no
			// host fallback.
			commonSearchConfig.load(inputStream);
		} catch (final Throwable e) {
			Logger.log(LogPriority.warn, getClass(),
					"init user service failed.");
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (final IOException e) {
					Logger.log(LogPriority.warn, getClass(),
							"close input stream failed.", e);
				}
			}
		}

		return commonSearchConfig;
	}

	public final synchronized InterpolatingProperties getFeedbackConfig() {
		if (feedbackConfig != null) {
			return feedbackConfig;
		}

		feedbackConfig = new InterpolatingProperties();
		InputStream inputStream = null;
		try {
			inputStream = ContextManager
					.getInstance()
					.getAppInfo().application
					.getAssets()
					.open("app/place/html_feedback.config.properties");
			feedbackConfig.load(inputStream);

			// Set only after a successful load; if the asset fails, this config has no parent.
			feedbackConfig.parent = EnvironmentConfig.getInstance().getHostEnvironment();
		} catch (final Throwable e) {
			Logger.log(LogPriority.warn, getClass(),
					"init user service failed.");
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (final IOException e) {
					Logger.log(LogPriority.warn, getClass(),
							"close input stream failed.", e);
				}
			}
		}

		return feedbackConfig;
	}

	public final synchronized InterpolatingProperties getPoiConfig() {
		if (poiConfig != null) {
			return poiConfig;
		}

		poiConfig = new InterpolatingProperties();
		InputStream inputStream = null;
		try {
			inputStream = ContextManager
					.getInstance()
					.getAppInfo().application
					.getAssets()
					.open("app/place/html_poi.config.properties");
			poiConfig.load(inputStream);

			// This shares the same host environment object as the feedback config, not a copy.
			poiConfig.parent = EnvironmentConfig.getInstance().getHostEnvironment();
		} catch (final Throwable e) {
			Logger.log(LogPriority.warn, getClass(),
					"init user service failed.");
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (final IOException e) {
					Logger.log(LogPriority.warn, getClass(),
							"close input stream failed.", e);
				}
			}
		}

		return poiConfig;
	}
}
