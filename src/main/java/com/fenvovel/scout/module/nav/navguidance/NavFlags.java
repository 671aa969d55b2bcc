/*
 * Holds the single flag value 1; getValues hands out a clone so the shared array cannot be
 * changed.
 */
package com.fenvovel.scout.module.nav.navguidance;

public final class NavFlags {

	public static final int defaultValue = 1;

	public static int[] getValues() {
		return values.clone();
	}

	protected NavFlags() {
	}

	private static final int values[] = { defaultValue };

}
