package com.fenvovel.map.engine;

/**
 * The render states of {@link MapRenderMode} under the names the renderer and build loop use.
 */
final class MapStatus
{
	static final int created = MapRenderMode.created;
	static final int resized = MapRenderMode.resized;
	static final int ready = MapRenderMode.ready;

	private MapStatus()
	{
	}
}
