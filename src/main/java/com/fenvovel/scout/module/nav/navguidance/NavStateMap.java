/*
 * Lookup table from each NavMode state constant minus one to the case number, 1 to 4, that
 * setState switches on; entries that are not set stay 0.
 */
package com.fenvovel.scout.module.nav.navguidance;

final class NavStateMap {
	static final int[] stateIndex;
	
	static {
		int stateCount = NavMode.values().length;
		stateIndex = new int[stateCount];
		try {
			stateIndex[NavMode.NAV_STOPPED - 1] = 1;
		}
		catch(NoSuchFieldError e) {
		}
		try {
			stateIndex[NavMode.NAVIGATING - 1] = 2;
		}
		catch(NoSuchFieldError e) {
		}
		try {
			stateIndex[NavMode.STARTED - 1] = 3;
		}
		catch(NoSuchFieldError e) {
		}
		try {
			stateIndex[NavMode.RELEASED - 1] = 4;
		}
		catch(NoSuchFieldError e) {
		}
	}
}
