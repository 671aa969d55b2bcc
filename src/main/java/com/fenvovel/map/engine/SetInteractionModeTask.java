/*
 * Stores the mode and, when run, hands it unchanged to the controller's setInteractionMode; it
 * does no checks of its own.
 */
package com.fenvovel.map.engine;

/**
 * An internal task to set the interaction mode of the map
 */
/*package*/ final class SetInteractionModeTask implements Runnable
{
	final GLMapSurfaceView view;
	final InteractionMode mode;

	SetInteractionModeTask(final GLMapSurfaceView view, final InteractionMode mode)
	{
		this.view = view;
		this.mode = mode;
	}

	public final void run()
	{
		view.controller.setInteractionMode(mode);
	}
}
