/*
 * Holds integer flags that pick the day or night colour scheme for route list rows.
 */
package com.fenvovel.scout.module.nav.routelist;

public final class MapTheme {
	
	protected MapTheme() {
		
	}
	
	public static final int DAY = 0x00000001;
	public static final int NIGHT = 0x00000002;
	
	private static final int[] VALUES = { DAY, NIGHT };
}
