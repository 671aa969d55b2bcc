/*
 * Two int constants, TOP and CENTER; the private constructor keeps the class from being
 * instantiated.
 */
package com.fenvovel.map.engine;

/**
 * Vertical anchor of an annotation's bitmap at its position; GLMapAnnotation.getOffsetY reads it.
 */
public final class AnchorMode
{
	public static final int TOP = 1;
	public static final int CENTER = 2;

	private AnchorMode()
	{
	}
}
