package com.fenvovel.map.engine;

/**
 * The map event types of {@link MapEventType} under the names the gesture and pick code use.
 */
final class ExtraKey
{
	static final int tap = MapEventType.CLICK;
	static final int release = MapEventType.RELEASE;
	static final int select = MapEventType.SELECT;
	static final int SELECT = MapEventType.SELECT;

	private ExtraKey()
	{
	}
}
