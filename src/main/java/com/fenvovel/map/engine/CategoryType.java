/*
 * Eight int constants valued 1 to 8; the CategoryType table of AnnotationSwitchMaps is read at
 * value minus 1, so INCIDENT (5) reads index 4.
 */
package com.fenvovel.map.engine;

/**
 * Annotation categories, numbered from 1; they pick the engine style of an annotation.
 */
public final class CategoryType
{
	public static final int ADDRESS = 1;
	public static final int POI = 2;
	public static final int PORTRAIT_ICON = 3;
	public static final int IMAGE = 4;
	public static final int INCIDENT = 5;
	public static final int SPRITE_POI = 6;
	public static final int ROUTE_LABEL = 7;
	public static final int RECOMMENDATION = 8;

	private CategoryType()
	{
	}
}
