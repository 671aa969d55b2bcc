/*
 * Integer codes for the map's connectivity state, kept as static constants in a class with only a
 * private constructor.
 */
package com.fenvovel.scout.module.map;

/**
 * Connectivity states of MapActivity.mapMode. INITIAL differs from both others, so the first
 * connectivity report always counts as a change.
 */
final class NetworkState {
    static final int INITIAL = 0;
    static final int CONNECTED = 1;
    static final int DISCONNECTED = 2;

    private NetworkState() {
    }
}
