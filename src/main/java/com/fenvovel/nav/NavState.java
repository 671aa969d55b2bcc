/*
 * Singleton that answers the older navigation queries. isNavigating passes straight through to
 * NavGuidanceService. The class keeps no state of its own, so every call reflects the guidance
 * service at that moment.
 */
package com.fenvovel.nav;

import com.fenvovel.scout.module.nav.navguidance.NavGuidanceService;

/**
 * Navigation state for the older entry points, read from the current guidance service.
 */
public final class NavState {
	private static final NavState instance = new NavState();

	private NavState() {
	}

	public static NavState getInstance() {
		return instance;
	}

	public final boolean isNavigating() {
		return NavGuidanceService.isNavigating();
	}

	/**
	 * The guided route. The current guidance keeps no route id, so there is no route to report
	 * and null is returned.
	 */
	public final NavRoute getRoute() {
		return null;
	}

	/** A route with the id the server gave it. */
	public static final class NavRoute {
		/**
		 * Set once in the constructor; a route's id cannot change after creation.
		 */
		private final long routeId;

		public NavRoute(long routeId) {
			this.routeId = routeId;
		}

		public final long getRouteId() {
			return routeId;
		}
	}
}
