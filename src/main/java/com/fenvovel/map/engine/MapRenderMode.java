/*
 * Four states valued 1 to 4. completed1st is an alias of ready (3), not a fifth value, so a switch
 * cannot list both.
 */
package com.fenvovel.map.engine;

/**
 * Render states reported to MapListener2.onRenderStateChanged, numbered from 1: the view was created or resized, the first frames are ready (completed1st), later loads completed.
 */
public final class MapRenderMode
{
	public static final int created = 1;
	public static final int resized = 2;
	public static final int ready = 3;
	public static final int completed = 4;
	public static final int completed1st = ready;

	private MapRenderMode()
	{
	}
}
