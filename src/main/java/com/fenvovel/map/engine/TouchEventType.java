/*
 * DOWN, UP and CANCEL, valued 1 to 3; there is no move event here.
 */
package com.fenvovel.map.engine;

/**
 * Touch events handed to an annotation, numbered from 1.
 */
public final class TouchEventType
{
	public static final int DOWN = 1;
	public static final int UP = 2;
	public static final int CANCEL = 3;

	private TouchEventType()
	{
	}
}
