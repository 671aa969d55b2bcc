package com.fenvovel.map.engine;

/**
 * An internal task for setting the map configuration for a certain style name
 */
/*package*/ final class SetStyleNameTask implements Runnable
{
	final GLMapSurfaceView view;
	final byte[] data;
	final String key;
	
	SetStyleNameTask(final GLMapSurfaceView view, String styleName)
	{
		this.view = view;
		this.data = null;
		this.key = styleName;
	}
	
	/**
	 * data is always null here, so the model is selected by the style name alone.
	 */
	public final void run()
	{		
		view.controller.setModel (data, key);
	}
}
