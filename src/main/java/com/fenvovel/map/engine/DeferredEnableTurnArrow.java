package com.fenvovel.map.engine;

/**
 * Enables a turn arrow, deferred until the engine exists; runs as {@link EngineSetLevelTask}.
 */
final class DeferredEnableTurnArrow implements Runnable
{
	private final Runnable task;

	DeferredEnableTurnArrow(MapEngineController engine, int type)
	{
		task = new EngineSetLevelTask(engine, type);
	}

	public final void run()
	{
		task.run();
	}
}
