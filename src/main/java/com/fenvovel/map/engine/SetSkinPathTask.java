package com.fenvovel.map.engine;

/**
 * An internal task to set the path to the skin directory 
 */
/*package*/ final class SetSkinPathTask implements Runnable
{
	final GLMapSurfaceView view;
	final String text;
	
	SetSkinPathTask(final GLMapSurfaceView view, String configuration)
	{
		this.view = view;
		this.text = configuration;
	}
	
	/**
	 * Each run calls addConfig with the same configuration text captured at construction.
	 */
	public final void run()
	{
		view.controller.addConfig(text);	
	}
}
