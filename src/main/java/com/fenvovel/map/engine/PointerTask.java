/*
 * Uses the same pick-and-notify steps as PointerTapTask but leaves the selection alone, so a press
 * reports what is under the finger without selecting it.
 */
package com.fenvovel.map.engine;

/**
 * Picks the annotation under a press and tells the map listener
 */
/*package*/ final class PointerTask implements Runnable
{
	final GestureHandler handler;
	final int x;
	final int y;
	final int type;

	PointerTask(final GestureHandler handler, final int x, final int y, final int type)
	{
		this.handler = handler;
		this.x = x;
		this.y = y;
		this.type = type;
	}

	public final void run()
	{
		MapEngineController controller = handler.engine;
		// Both checks happen at run time, because the block flag and the engine can change between
		// building the task and running it.
		if (!handler.gestureBlocked && controller.engine != null)
		{
			GLMapAnnotation annotation = controller.pickAnnotation(x, y, type);
			MapListener2 listener = handler.view.getMapListener();
			if (listener != null)
				listener.onMapEvent(type, null, annotation);
		}
	}
}
