package com.fenvovel.map.engine;

/**
 * A type used to define supported annotation mode - used to represent vehicle marker type.
 */
public enum AnnotationMode
{
	/**
	 * sprite is declared first, so it has ordinal 0 in values().
	 */
	sprite,
	car,
	disable,
}
