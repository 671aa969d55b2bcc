/*
 * Runnable that keeps a LatLon position and a float scale and passes both to engine.lookAt when
 * run. The LatLon reference is kept as given.
 */
package com.fenvovel.map.engine;

import com.fenvovel.foundation.vo.LatLon;

final class PositionScaleTask implements Runnable {

    final MapEngineController engine;
    final LatLon position;
    final float scale;

    PositionScaleTask(MapEngineController engine, LatLon position, float scale) {
        this.engine = engine;
        this.position = position;
        this.scale = scale;
    }

    public final void run() {
        engine.lookAt(position, scale);
    }
}
