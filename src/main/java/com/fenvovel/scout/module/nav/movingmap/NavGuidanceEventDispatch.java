/*
 * Wraps one guidance info event with its handler, so that the handler's handleGuidanceInfoEvent
 * call can be deferred to whatever runs this Runnable.
 */
package com.fenvovel.scout.module.nav.movingmap;

import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceInfoEvent;

final class NavGuidanceEventDispatch implements Runnable {
    final NavGuidanceInfoEvent event;
    final MovingMapGuidanceHandler owner;

    NavGuidanceEventDispatch(MovingMapGuidanceHandler guidanceHandler, NavGuidanceInfoEvent e) {
        owner = guidanceHandler;
        event = e;
    }

    @Override
    public final void run() {
        owner.handleGuidanceInfoEvent(event);
    }
}
