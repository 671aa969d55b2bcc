package com.fenvovel.map.engine;

/**
 * An internal task to release a layer of annotations given an index
 */
public final class ReleaseIndexTask implements Runnable
{
	final GLMapSurfaceView view;
	final int index;
	
	public ReleaseIndexTask(final GLMapSurfaceView view, int index)
	{
		this.view = view;
		this.index = index;
	}
	
	/**
	 * Each run disables the layer at this index; nothing here stops repeated disables.
	 */
	public final void run()
	{
		view.controller.disableAnnotationLayer(index);
	}		
}
