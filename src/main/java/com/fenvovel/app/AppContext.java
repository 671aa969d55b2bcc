/*
 * A singleton that gives the user id and a registry that turns environment host URLs into server
 * addresses. Nothing is cached: every lookup reads the environment's host list again, and every
 * user query asks the account store.
 */
package com.fenvovel.app;

import com.fenvovel.comm.ServerAddress;
import com.fenvovel.scout.config.asset.EnvironmentConfig;
import com.fenvovel.scout.data.store.AppPrefs;

import org.json.JSONObject;

import java.net.URI;

/**
 * The application's context for the older entry points: its services (the server registry) and
 * the signed-in user. Both are read from the current application's stores.
 */
public final class AppContext {
	private static final AppContext instance = new AppContext();

	private final Services services = new Services();

	private AppContext() {
	}

	/**
	 * get and getInstance return the same singleton, which is built when the class loads.
	 */
	public static AppContext get() {
		return instance;
	}

	public static AppContext getInstance() {
		return instance;
	}

	public final Services getServices() {
		return services;
	}

	/** The signed-in user's id, as the account store keeps it. */
	public final String getUserProfile() {
		AppPrefs.getInstance();
		return AppPrefs.getUserId();
	}

	public static final class Services {
		private final Registry registry = new Registry();

		public final Registry getRegistry() {
			return registry;
		}
	}

	/**
	 * Server addresses by service name, from the environment's host list.
	 */
	public static final class Registry {
		/** Returns null when the environment names no such service or its URL has no host. */
		public final ServerAddress lookup(String name) {
			JSONObject hosts = EnvironmentConfig.getInstance().environmentHosts;
			if (hosts == null) {
				return null;
			}
			// An absent key gives null; a value with no usable host is turned down by the URI
			// checks below.
			String url = hosts.optString(name, null);
			if (url == null) {
				return null;
			}
			try {
				URI uri = new URI(url);
				// A value without a scheme, such as example.com, parses as a path and has no host,
				// so it gives null.
				if (uri.getHost() == null) {
					return null;
				}
				int port = uri.getPort() != -1 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
				return new ServerAddress(uri.getHost(), port);
			} catch (Exception e) {
				return null;
			}
		}
	}
}
