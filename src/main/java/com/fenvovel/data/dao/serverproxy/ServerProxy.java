/*
 * A single proxy instance that holds one Config for the whole process.
 */
package com.fenvovel.data.dao.serverproxy;

/**
 * The proxy through which the application talks to the nav service's server.
 */
public final class ServerProxy {
	private static final ServerProxy instance = new ServerProxy();

	/**
	 * Created once with the proxy, so every caller of getConfig gets the same object and the same
	 * enabled flag.
	 */
	private final Config config = new Config();

	private ServerProxy() {
	}

	public static ServerProxy getInstance() {
		return instance;
	}

	public final Config getConfig() {
		return config;
	}

	public static final class Config {
		/**
		 * The nav service's tracking controller (NavServiceImpl) is not in this build, so the
		 * proxy stays disabled and no nav-service request is sent.
		 */
		private boolean enabled;

		/**
		 * enabled is private and has no setter, so this returns false.
		 */
		public final boolean isEnabled() {
			return enabled;
		}
	}
}
