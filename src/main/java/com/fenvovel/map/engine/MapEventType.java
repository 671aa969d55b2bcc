/*
 * Five events, PRESS to SELECT, valued 1 to 5, plus five aliases equal to them. Because touchDown
 * == PRESS, a switch cannot list both as separate cases.
 */
package com.fenvovel.map.engine;

/**
 * Map touch events reported to MapListener2.onMapEvent and to picked annotations, numbered from 1; the lower-case names are the listener's names for the same events.
 */
public final class MapEventType
{
	public static final int PRESS = 1;
	public static final int DRAG = 2;
	public static final int RELEASE = 3;
	public static final int CLICK = 4;
	public static final int SELECT = 5;
	public static final int touchDown = PRESS;
	public static final int touchMove = DRAG;
	public static final int touchUp = RELEASE;
	public static final int singleTap = CLICK;
	public static final int clicked = SELECT;

	private MapEventType()
	{
	}
}
