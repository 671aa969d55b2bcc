package com.fenvovel.map.engine;

/**
 * Disables a turn arrow, deferred until the engine exists; runs as {@link EngineSetCodeTask}.
 */
final class DeferredDisableTurnArrow implements Runnable
{
	private final Runnable task;

	DeferredDisableTurnArrow(MapEngineController engine, int type)
	{
		task = new EngineSetCodeTask(engine, type);
	}

	public final void run()
	{
		task.run();
	}
}
