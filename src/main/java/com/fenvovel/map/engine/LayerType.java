/*
 * Seven int constants, from ANNOTATION (1) to sprite (7). The LayerType table of
 * AnnotationSwitchMaps is read at value minus 1, and sprite's entry there is 0.
 */
package com.fenvovel.map.engine;

/**
 * Map layers an annotation or overlay is drawn in, numbered from 1.
 */
public final class LayerType
{
	public static final int ANNOTATION = 1;
	public static final int TRAFFIC = 2;
	public static final int IMAGE = 3;
	public static final int PORTRAIT_ICON = 4;
	public static final int ROUTE_LABEL = 5;
	public static final int SPRITE_POI = 6;
	public static final int sprite = 7;

	private LayerType()
	{
	}
}
