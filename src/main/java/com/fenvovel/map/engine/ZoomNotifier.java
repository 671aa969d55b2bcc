/*
 * When run, reports the engine's current zoom to the map listener, but only if a listener is set
 * and the zoom differs from the handler's lastZoomLevel; it does not update lastZoomLevel.
 */
package com.fenvovel.map.engine;

final class ZoomNotifier implements Runnable
{
    final GestureHandler handler;
    
    ZoomNotifier(GestureHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final void run()
    {
        if (handler.engine.getZoomLevel() != handler.lastZoomLevel
                && handler.view.getMapListener() != null)
        {
            handler.view.getMapListener().onZoomChanged(handler.engine.getZoomLevel());
        }
    }
}
