/*
 * Runs on each tick of the renderer's refresh Timer and sends the view's engine a Notify with code
 * 1 once an engine exists; ticks before that do nothing.
 */
package com.fenvovel.map.engine;

import java.util.TimerTask;

final class RefreshTask extends TimerTask
{
    final GLMapRenderer renderer;

    RefreshTask(GLMapRenderer renderer)
    {
        this.renderer = renderer;
    }

    @Override
    public final void run()
    {
        MapEngineController controller = renderer.engine;
        if (controller.engine != null)
        {
            controller.engine.Notify(controller.viewId, 1);
        }
    }
}
