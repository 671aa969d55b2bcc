/*
 * Runs the engine's periodic build step on a background thread until the renderer is stopped. Each
 * pass holds the renderer's renderLock and sleeps while paused. Otherwise it calls Build when the
 * controller has an engine and building is enabled, then waits on the lock for an interval that
 * grows once the view has been uncovered. After the view is uncovered it tells the map listener
 * once that rendering is ready. stop and setFrameRate notify the same lock to wake the loop early.
 */
package com.fenvovel.map.engine;

import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;

final class BuildLoop implements Runnable
{
    /**
     * Set once the ready state has been reported, so the listener hears it only once for this
     * loop.
     */
    boolean readyNotified;
    final GLMapRenderer renderer;

    BuildLoop(GLMapRenderer renderer)
    {
        this.renderer = renderer;
        readyNotified = false;
    }

    @Override
    public final void run()
    {
        while (!renderer.stopped)
        {
            try
            {
                synchronized (renderer.renderLock)
                {
                    if (renderer.paused)
                    {
                        // Waiting releases renderLock; a notify from stop or setFrameRate ends the
                        // wait early, and the loop then checks stopped again.
                        renderer.renderLock.wait(600000);
                        continue;
                    }

                    MapEngineController controller = renderer.engine;
                    if (controller.engine != null && controller.buildEnabled)
                    {
                        controller.engine.Build();
                    }

                    // 100 ms while the blank cover is still shown. Once viewHidden is true, the
                    // wait is 450 ms when the frame interval is above 60 ms and 200 ms otherwise.
                    long interval = 100;
                    if (renderer.viewHidden)
                    {
                        interval = renderer.frameIntervalMs > 60 ? 450 : 200;
                    }
                    renderer.renderLock.wait(interval);

                    // Notify map status.
                    if (renderer.viewHidden && !readyNotified)
                    {
                        if (renderer.surfaceView.getMapListener() != null)
                        {
                            renderer.surfaceView.getMapListener().onRenderStateChanged(
                                    MapRenderMode.ready);
                        }
                        readyNotified = true;
                    }
                }
            }
            catch (Throwable e)
            {
                // Any failure, including an interrupted wait, is logged and the loop goes on; only
                // the stopped flag ends it.
                e.printStackTrace();
                LoggerHolder.logger.log(LogDomain.mapEngine, LogType.trace, LogPriority.error, null,
                        getClass().getName(), "opengl build issue");
            }
        }
    }
}
