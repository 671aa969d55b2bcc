/*
 * Holds a vehicle location and three flags so the engine's vehicle position update can be queued
 * as a Runnable and carried out later, on whichever thread runs it.
 */
package com.fenvovel.map.engine;

import android.location.Location;

/**
 * <p> Deferred task to update vehicle's position</p>
 * 
 */
final class DeferredUpdateVehiclePosition implements Runnable {

    /**
     * The {@link MapEngineController} instance
     */
    final MapEngineController engine;
    /**
     * The vehicle location
     */
    final Location location;
    /**
     * The three flags are passed unchanged and in this order to updateVehiclePosition.
     */
    final boolean flagA;
    final boolean flagB;
    final boolean flagC;

    DeferredUpdateVehiclePosition(MapEngineController engine,
            Location location, boolean flagA, boolean flagB, boolean flagC) {
        this.engine = engine;
        // The reference is kept, not copied, so changes to this Location before run() reach the
        // engine.
        this.location = location;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
    }

    @Override
    public final void run() {
        engine.updateVehiclePosition(location, flagA, flagB, flagC);
    }

}
