/*
 * A Runnable holding an action, two pointer positions and a time. When run, it does nothing if
 * gestures are blocked or there is no engine. Otherwise it reapplies the controller's touch mode
 * and passes both points to HandleMultiTouchEvent.
 */
package com.fenvovel.map.engine;

/**
 * Sends one two-pointer touch event to the engine, in the multi touch mode set on the controller
 */
/*package*/ final class MultiTouchEventTask implements Runnable
{
	final GestureHandler handler;
	final int action;
	final int x0;
	final int y0;
	final int x1;
	final int y1;
	final long time;

	MultiTouchEventTask(final GestureHandler handler, final int action, final int x0, final int y0, final int x1, final int y1, final long time)
	{
		this.handler = handler;
		this.action = action;
		this.x0 = x0;
		this.y0 = y0;
		this.x1 = x1;
		this.y1 = y1;
		this.time = time;
	}

	public final void run()
	{
		if (!handler.gestureBlocked)
		{
			MapEngineController controller = handler.engine;
			if (controller.engine != null)
			{
				// Applied before every event, so a mode changed since the last event takes effect
				// for this one.
				controller.setTouchMode();
				// The same engine touch states as TouchEventTask: down 1, move 2, up -1.
				int mode = 0;
				// The action must be a TouchAction from DOWN (1) to UP (3). For example, MOVE (2)
				// reads codes[1] = 2 and sends mode 2.
				switch (TouchActionMap.codes[action - 1])
				{
				case 2:
					mode = 2;
					break;
				case 3:
					mode = -1;
					break;
				case 4:
					mode = 1;
					break;
				// Any other code leaves mode at 0.
				default:
					break;
				}
				controller.engine.HandleMultiTouchEvent(controller.viewHandle, time, mode,
						new com.fenvovel.app.android.jni.GLEngineJNI.Point2f(x0, y0),
						new com.fenvovel.app.android.jni.GLEngineJNI.Point2f(x1, y1));
			}
		}
	}
}
