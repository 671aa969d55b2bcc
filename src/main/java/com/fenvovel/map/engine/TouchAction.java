/*
 * Four actions, NONE to UP, valued 0 to 3, with lower-case aliases equal to them. Tables indexed
 * by action minus 1 cover only DOWN to UP.
 */
package com.fenvovel.map.engine;

/**
 * Touch actions of a single or multi touch sequence handed to the engine; NONE is an action the map ignores.
 */
public final class TouchAction
{
	public static final int NONE = 0;
	public static final int DOWN = 1;
	public static final int MOVE = 2;
	public static final int UP = 3;
	public static final int none = NONE;
	public static final int down = DOWN;
	public static final int move = MOVE;
	public static final int up = UP;

	private TouchAction()
	{
	}
}
