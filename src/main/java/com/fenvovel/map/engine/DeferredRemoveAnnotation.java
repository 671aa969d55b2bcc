package com.fenvovel.map.engine;

/**
 * Removes an annotation, deferred until the engine exists; runs as {@link AnnotationRemoveTask}.
 */
final class DeferredRemoveAnnotation implements Runnable
{
	private final Runnable task;

	DeferredRemoveAnnotation(MapEngineController engine, GLMapAnnotation annotation)
	{
		task = new AnnotationRemoveTask(engine, annotation);
	}

	public final void run()
	{
		task.run();
	}
}
