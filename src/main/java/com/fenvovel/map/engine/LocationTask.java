/*
 * Runnable that passes the captured ArrowList to engine.replaceRoute when run, unlike
 * LocationFlagTask, which calls setRoute with a flag.
 */
package com.fenvovel.map.engine;

import com.fenvovel.map.vo.ArrowList;

final class LocationTask implements Runnable {

    final MapEngineController engine;
    final ArrowList location;

    LocationTask(MapEngineController engine, ArrowList location) {
        this.engine = engine;
        this.location = location;
    }

    public final void run() {
        engine.replaceRoute(location);
    }
}
