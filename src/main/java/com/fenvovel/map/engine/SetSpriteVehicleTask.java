package com.fenvovel.map.engine;

/**
 * An internal task to set the selected map annotation
 */
/*package*/ final class SetSpriteVehicleTask implements Runnable
{
	final GLMapSurfaceView view;
	final GLMapAnnotation annotation;
	
	SetSpriteVehicleTask(final GLMapSurfaceView view, GLMapAnnotation annotation)
	{
		this.view = view;
		this.annotation = annotation;
	}
	
	public final void run()
	{
		// The whole annotation object, not just its id, is handed to selectAnnotation.
		view.controller.selectAnnotation(annotation);
	}
}
