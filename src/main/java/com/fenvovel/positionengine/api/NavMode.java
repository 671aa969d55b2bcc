/*
 * Integer constants for the two navigation modes NavIndicator derives.
 */
package com.fenvovel.positionengine.api;

public final class NavMode {
	protected NavMode(){}
	
	public static final int ON_ROUTE = 1;
	public static final int FREE_DRIVE = 2;

	private static final int[] MODES = new int[] { ON_ROUTE, FREE_DRIVE };
}
