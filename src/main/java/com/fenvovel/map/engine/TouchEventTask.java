/*
 * Sends one posted single-touch event to the engine. Unless gestures are blocked, it first sets
 * the view's multi-touch mode, then passes the time, the position and a mode code derived from the
 * action to HandleTouchEvent.
 */
package com.fenvovel.map.engine;

final class TouchEventTask implements Runnable
{
    final long time;
    final int action, x, y;
    final GestureHandler handler;
    
    TouchEventTask(GestureHandler handler, int action, int x, int y, long time)
    {
        this.handler = handler;
        this.action = action;
        this.x = x;
        this.y = y;
        this.time = time;
    }

    @Override
    public final void run()
    {
        int mode = 0;
        if (!handler.gestureBlocked)
        {
            MapEngineController controller = handler.engine;
            if (controller.engine != null)
            {
                controller.engine.SetMultiTouchMode(controller.viewId, 2);
            }

            controller = handler.engine;
            if (controller.engine != null)
            {
                // Map the touch action to the engine's touch event code.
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
                default:
                    break;
                }
                controller.engine.HandleTouchEvent(controller.viewId, time, mode, x, y, 0.0f);
            }
        }
    }
}
