/*
 * Runnable that hands the captured ArrowList and flag to engine.setRoute when run. The list
 * reference is stored as given, so later changes to the list are seen.
 */
package com.fenvovel.map.engine;

import com.fenvovel.map.vo.ArrowList;

final class LocationFlagTask implements Runnable {

    final MapEngineController engine;
    final ArrowList location;
    final boolean flag;

    LocationFlagTask(MapEngineController engine, ArrowList location, boolean flag) {
        this.engine = engine;
        this.location = location;
        this.flag = flag;
    }

    public final void run() {
        engine.setRoute(location, flag);
    }
}
