package com.fenvovel.map.engine;

import com.fenvovel.map.vo.ArrowList;

/**
 * Sets the route, deferred until the engine exists; runs as {@link LocationFlagTask}.
 */
final class DeferredSetRoute implements Runnable
{
	private final Runnable task;

	DeferredSetRoute(MapEngineController engine, ArrowList list, boolean recalculateBounds)
	{
		task = new LocationFlagTask(engine, list, recalculateBounds);
	}

	public final void run()
	{
		task.run();
	}
}
