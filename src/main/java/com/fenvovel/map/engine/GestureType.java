/*
 * Twenty-two int constants valued 1 to 22, kept with a private array that values() returns as a
 * fresh copy.
 */
package com.fenvovel.map.engine;

/**
 * Gesture types of annotations and gestures, numbered from 1; GestureCodeMapper turns the CODE constants into engine annotation layer codes, and a higher type wins when annotations overlap.
 */
public final class GestureType
{
	/**
	 * The CODE_n suffix does not match the value: CODE_5 is 3 and CODE_0 is 4. Compare by
	 * constant, never by the number in the name.
	 */
	public static final int NO_CODE = 1;
	public static final int CODE_1 = 2;
	public static final int CODE_5 = 3;
	public static final int CODE_0 = 4;
	public static final int CODE_3 = 5;
	public static final int CODE_2 = 6;
	public static final int CODE_4 = 7;
	public static final int DEFAULT_CODE = 8;
	public static final int CODE_37 = 9;
	public static final int CODE_42 = 10;
	public static final int CODE_6 = 11;
	public static final int POI = 12;
	public static final int SELECTED_POI = 13;
	public static final int ADDRESS_PANEL = 14;
	public static final int CURRENT_LOCATION = 15;
	public static final int INCIDENT = 16;
	public static final int PORTRAIT_ICON = 17;
	public static final int SPRITE_POI = 18;
	public static final int IMAGE = 19;
	public static final int ROUTE_LABEL = 20;
	public static final int standard = 21;
	public static final int doubleTap = 22;

	/**
	 * Listed in numeric order, so values()[i] is i + 1; for example, values()[11] is POI (12). A
	 * new constant must also be added here, or values() will not return it.
	 */
	private static final int[] VALUES = { NO_CODE, CODE_1, CODE_5, CODE_0, CODE_3, CODE_2, CODE_4, DEFAULT_CODE, CODE_37, CODE_42, CODE_6, POI, SELECTED_POI, ADDRESS_PANEL, CURRENT_LOCATION, INCIDENT, PORTRAIT_ICON, SPRITE_POI, IMAGE, ROUTE_LABEL, standard, doubleTap };

	public static int[] values()
	{
		// Cloning keeps callers from reordering the shared table.
		return VALUES.clone();
	}

	private GestureType()
	{
	}
}
