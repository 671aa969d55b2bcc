/*
 * A single instance that gives out Settings and FeatureConfig. Each is opened from
 * DatabaseHolder.instance on its first request and reused after that, while server settings are
 * built fresh on every call.
 */
package com.fenvovel.data.dao.misc;

import com.fenvovel.data.dao.serverproxy.ServerSettings;
import com.fenvovel.data.database.DatabaseHolder;
import com.fenvovel.data.database.Store;
import com.fenvovel.scout.data.store.AppPrefs;

/**
 * Miscellaneous application data: numbered settings, feature switches and the account's server
 * settings. The stores open in {@link DatabaseHolder#instance} on first use.
 */
public final class MiscDao {
	private static final MiscDao instance = new MiscDao();

	private Settings settings;
	private FeatureConfig featureConfig;

	private MiscDao() {
	}

	public static MiscDao getInstance() {
		return instance;
	}

	/** Writes pending settings; does nothing before the settings were opened. */
	public static void flush() {
		// This locks the same object as the synchronized getters, so it cannot run while settings
		// is being created. Only settings are saved, because FeatureConfig only reads.
		synchronized (instance) {
			if (instance.settings != null) {
				instance.settings.store.save();
			}
		}
	}

	public final synchronized Settings getSettings() {
		if (settings == null) {
			// DatabaseHolder.instance must be set before the first call, or this throws
			// NullPointerException.
			settings = new Settings(DatabaseHolder.instance.open("misc_settings"));
		}
		return settings;
	}

	public final synchronized FeatureConfig getFeatureConfig() {
		if (featureConfig == null) {
			Store store = DatabaseHolder.instance.open("misc_features");
			featureConfig = new FeatureConfig(store);
		}
		return featureConfig;
	}

	/** The account's settings, with the phone number the user signed in with. */
	public final ServerSettings getServerSettings() {
		ServerSettings serverSettings = new ServerSettings();
		// This method is neither synchronized nor cached. Each call builds a new object, so a
		// change to one result is not seen by the next.
		serverSettings.info.account.number = AppPrefs.getPhoneNumber();
		return serverSettings;
	}
}
