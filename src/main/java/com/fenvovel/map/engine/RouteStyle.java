/*
 * DEFAULT is 1 and ALTERNATE is 2; the class is package-private and cannot be instantiated.
 */
package com.fenvovel.map.engine;

/**
 * Route style sets passed to MapEngineController.setMultipleRoutes, numbered from 1; any other
 * value gives the plain route styles.
 */
final class RouteStyle
{
	static final int DEFAULT = 1;
	static final int ALTERNATE = 2;

	private RouteStyle()
	{
	}
}
