package com.fenvovel.map.engine;

/**
 * Ends a multi touch: the zoom level it started at is handed to {@link ZoomNotifier}, which tells
 * the listener when the level has changed.
 */
final class MultiTouchEndTask implements Runnable
{
	private final GestureHandler handler;

	MultiTouchEndTask(GestureHandler handler)
	{
		this.handler = handler;
	}

	public final void run()
	{
		handler.lastZoomLevel = handler.startZoom;
		new ZoomNotifier(handler).run();
	}
}
