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

	private TouchAction()
	{
	}
}
