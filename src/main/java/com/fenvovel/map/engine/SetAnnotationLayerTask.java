package com.fenvovel.map.engine;

/**
 * Shows the annotation layer of the given index, as {@link IntIndexTask} does.
 */
final class SetAnnotationLayerTask implements Runnable
{
	private final IntIndexTask task;

	SetAnnotationLayerTask(GLMapSurfaceView view, int index)
	{
		task = new IntIndexTask(view, index);
	}

	public final void run()
	{
		task.run();
	}
}
