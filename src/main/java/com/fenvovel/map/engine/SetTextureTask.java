/*
 * When run, hands the model name to the controller's setModel, with null as the first argument.
 */
package com.fenvovel.map.engine;

/**
 * An internal task to set the 3D model drawn for the vehicle
 */
/*package*/ final class SetTextureTask implements Runnable
{
	final GLMapSurfaceView view;
	final String model;

	SetTextureTask(final GLMapSurfaceView view, final String model)
	{
		this.view = view;
		this.model = model;
	}

	public final void run()
	{
		view.controller.setModel(null, model);
	}
}
