/*
 * Lazily loads a brand properties asset whose file name is the text after the last '.' of the app
 * info channel, and caches the result. As in the other asset configs, the cached object gets the
 * shared host environment as its defaultValues, and a failed first load is never retried.
 */
package com.fenvovel.scout.config.asset;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.util.InterpolatingProperties;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the brand configuration asset named after the last segment of the app name.
 */
public final class BrandConfig {

	/**
	 * Set only after a channel containing a dot has been seen, so a null or dotless channel is
	 * derived again on the next uncached call.
	 */
	private String brandName;

	private InterpolatingProperties config;
	private static BrandConfig instance = new BrandConfig();

	public static BrandConfig getInstance() {
		return instance;
	}

	public final synchronized InterpolatingProperties getConfig() {
		if (config != null) {
			return config;
		}

		config = new InterpolatingProperties();
		InputStream inputStream = null;
		try {
			// This local variable shadows the field, so an empty name can be used for this call
			// without being stored.
			String brandName = this.brandName;
			if (brandName == null || brandName.length() == 0) {
				ContextManager mgr = ContextManager.getInstance();
				String appName = mgr.getAppInfo().channel;
                int pos = appName == null ? -1 : appName.lastIndexOf('.');
                // For example, channel "x.y.z" gives pos 3 and brand "z", which opens
                // "app/brand/z.properties". A null or dotless channel gives "", which opens
                // "app/brand/.properties".
                brandName = pos == -1 ? "" : (this.brandName = appName.substring(pos + 1));
			}

			inputStream = ContextManager
					.getInstance()
					.getAppInfo().application
					.getAssets()
					.open("app/brand/" + brandName + ".properties");
			config.load(inputStream);

            config.defaultValues = EnvironmentConfig.getInstance().getHostEnvironment();
		} catch (final Throwable e) {
			Logger.log(LogPriority.warn, getClass(),
					"init brand asset failed.");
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

		return config;
	}
}
