/*
 * Lazily loads the app links properties asset once and hands out the same object afterwards, with
 * the shared host environment from EnvironmentConfig attached as its defaultValues. The first call
 * to the synchronized getConfig builds and caches the object. Every later call returns that cached
 * object, even when the first load failed.
 */
package com.fenvovel.scout.config.asset;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.util.InterpolatingProperties;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Config implement for app links asset file
 */
public final class AppLinksConfig {
    /**
     * Created eagerly when the class initializes, so every caller shares this one instance.
     */
    private static AppLinksConfig instance = new AppLinksConfig();
    private InterpolatingProperties config;

    public static AppLinksConfig getInstance() {
        return instance;
    }

    /**
     * don't use this parameterless constructor explicitly in application code.
     */
    private AppLinksConfig() {

    }

    public final synchronized InterpolatingProperties getConfig() {
        if (config != null) {
            return config;
        }

        // The object is cached before loading. If the asset cannot be opened or read, the empty or
        // partly filled object stays cached and no later call retries the load.
        config = new InterpolatingProperties();
        InputStream inputStream = null;
        try {
            inputStream =
                    ContextManager
							.getInstance()
                            .getAppInfo().application.getAssets()
                            .open("app/applinks/applinks.config.properties");
            config.load(inputStream);
            // This is reached only after the load succeeds; on failure defaultValues stays unset.
            config.defaultValues = EnvironmentConfig.getInstance().getHostEnvironment();

        } catch (final Throwable e) {
            Logger.log(LogPriority.warn, getClass(),
                    "getAppLinksConfig failed.");
        } finally {
            // The stream is null when open threw, so only a stream that was actually opened gets
            // closed.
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
