/*
 * Reads the location properties asset into a new SimulationConfig on every call. Unlike the other
 * asset configs, it keeps no cache and takes no lock, so each caller gets an independent object.
 * getProperties is only an alias for getConfig.
 */
package com.fenvovel.scout.config.asset;

import com.fenvovel.core.gps.SimulationConfig;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;

import java.io.IOException;
import java.io.InputStream;

public final class LocationConfig {
    private static LocationConfig instance = new LocationConfig();

    public static LocationConfig getInstance() {
        return instance;
    }

    private LocationConfig() {

    }

    public final SimulationConfig getProperties() {
        return getConfig();
    }

    public final SimulationConfig getConfig() {
        // A fresh object is made per call, so changes a caller makes to the result never reach
        // other callers.
        SimulationConfig config = new SimulationConfig();

        InputStream inputStream = null;
        try {
            inputStream =
                    ContextManager
							.getInstance()
                            .getAppInfo().application.getAssets()
                            .open("app/location/location.config.properties");
            // If opening or loading throws, the error is only logged and the empty or partly
            // loaded object is still returned.
            config.load(inputStream);
        } catch (final Throwable e) {
            Logger.log(LogPriority.warn, getClass(),
                    "init user service failed.");
        } finally {
            // Only a stream that was actually opened is closed; a close failure is logged and does
            // not replace the returned config.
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
