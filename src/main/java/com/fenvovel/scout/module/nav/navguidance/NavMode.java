/*
 * Integer guidance states numbered 1 through 4. values() returns a new clone of MODES on every
 * call, so a caller that edits the returned array leaves the shared one unchanged.
 */
package com.fenvovel.scout.module.nav.navguidance;

/**
 * States of the guidance session kept in NavGuidanceManager.state. The values start at 1, since
 * NavStateMap indexes its table with the state minus 1.
 */
final class NavMode {
	static final int NAV_STOPPED = 1;
	static final int NAVIGATING = 2;
	static final int STARTED = 3;
	static final int RELEASED = 4;

	private static final int[] MODES = new int[] { NAV_STOPPED, NAVIGATING, STARTED, RELEASED };

	private NavMode() {
	}

	static int[] values() {
		return MODES.clone();
	}
}
