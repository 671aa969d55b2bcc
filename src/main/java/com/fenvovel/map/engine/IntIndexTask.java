package com.fenvovel.map.engine;

/**
 * An internal task to show a specific layer of annotations given an index
 */
public final class IntIndexTask implements Runnable
{
	final GLMapSurfaceView view;
	final int index;
	
	public IntIndexTask(final GLMapSurfaceView view, int index)
	{
		this.view = view;
		this.index = index;
	}
	
	/**
	 * Each run enables the layer at this index; nothing here stops repeated enables.
	 */
	public final void run()
	{
		view.controller.enableAnnotationLayer(index);
	}		
}
