/*
 * Turns a long press into a select. It keeps the press point and, when run, runs a PointerTapTask
 * for that point with MapEventType.SELECT on the same thread.
 */
package com.fenvovel.map.engine;

import android.view.MotionEvent;

/**
 * A long press selects the annotation under it, like a select event at that point.
 */
/*package*/ final class LongPressTask implements Runnable
{
	final GestureHandler handler;
	final int x, y;

	LongPressTask(final GestureHandler handler, final MotionEvent e)
	{
		this.handler = handler;
		// The detector recycles its event, so the point is read here.
		this.x = (int) e.getX();
		// Coordinates are truncated to whole pixels, so 10.7 becomes 10.
		this.y = (int) e.getY();
	}

	public final void run()
	{
		new PointerTapTask(handler, x, y, MapEventType.SELECT).run();
	}
}
