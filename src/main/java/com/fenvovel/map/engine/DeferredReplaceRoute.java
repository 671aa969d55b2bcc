package com.fenvovel.map.engine;

import com.fenvovel.map.vo.ArrowList;

/**
 * Replaces the route, deferred until the engine exists; runs as {@link LocationTask}.
 */
final class DeferredReplaceRoute implements Runnable
{
	private final Runnable task;

	DeferredReplaceRoute(MapEngineController engine, ArrowList list)
	{
		task = new LocationTask(engine, list);
	}

	public final void run()
	{
		task.run();
	}
}
