package com.fenvovel.map.engine;

/**
 * Adds an annotation, deferred until the engine exists; runs as {@link AnnotationFlagTask}.
 */
final class DeferredAddAnnotation implements Runnable
{
	private final Runnable task;

	DeferredAddAnnotation(MapEngineController engine, GLMapAnnotation annotation, boolean replace)
	{
		task = new AnnotationFlagTask(engine, annotation, replace);
	}

	public final void run()
	{
		task.run();
	}
}
