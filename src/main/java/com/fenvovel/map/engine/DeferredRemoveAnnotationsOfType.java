package com.fenvovel.map.engine;

/**
 * Removes the annotations of a type, deferred until the engine exists; runs as {@link EngineSetIndexTask}.
 */
final class DeferredRemoveAnnotationsOfType implements Runnable
{
	private final Runnable task;

	DeferredRemoveAnnotationsOfType(MapEngineController engine, int type)
	{
		task = new EngineSetIndexTask(engine, type);
	}

	public final void run()
	{
		task.run();
	}
}
