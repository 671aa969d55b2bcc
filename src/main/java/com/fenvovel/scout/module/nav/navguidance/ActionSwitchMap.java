/*
 * Translates each NavAction ordinal into the case number used by ActionHandler's switch, from 1
 * for startNavigation through 7 for playIncidentAudio.
 */
package com.fenvovel.scout.module.nav.navguidance;

final class ActionSwitchMap {
	static final int[] actionCases;
	static {
		// Slots that are never filled stay 0 and fall to the default branch; a constant missing at
		// run time is skipped by the NoSuchFieldError catch.
		actionCases = new int[NavAction.values().length];
		try {
			actionCases[NavAction.startNavigation.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) { }
		try {
			actionCases[NavAction.stopNavigation.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) { }
		try {
			actionCases[NavAction.replayAudio.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) { }
		try {
			actionCases[NavAction.playRouteAudio.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) { }
		try {
			actionCases[NavAction.registerListener.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) { }
		try {
			actionCases[NavAction.unRegisterListener.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) { }
		try {
			actionCases[NavAction.playIncidentAudio.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) { }
	}
}
