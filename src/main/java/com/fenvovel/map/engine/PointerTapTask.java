/*
 * Runs only when gestures are not blocked and an engine exists. It picks the annotation at (x, y),
 * updates the selection with it, then tells the listener, if one is set, passing null data.
 */
package com.fenvovel.map.engine;

/**
 * Picks the annotation under a tap, release or select, updates the selection and tells the map listener
 */
/*package*/ final class PointerTapTask implements Runnable
{
	final GestureHandler handler;
	final int x;
	final int y;
	final int type;

	PointerTapTask(final GestureHandler handler, final int x, final int y, final int type)
	{
		this.handler = handler;
		this.x = x;
		this.y = y;
		this.type = type;
	}

	public final void run()
	{
		MapEngineController controller = handler.engine;
		if (!handler.gestureBlocked && controller.engine != null)
		{
			GLMapAnnotation annotation = controller.pickAnnotation(x, y, type);
			controller.updateAnnotationSelection(annotation, type);
			MapListener2 listener = handler.view.getMapListener();
			// The listener's boolean result is ignored.
			if (listener != null)
				listener.onMapEvent(type, null, annotation);
		}
	}
}
