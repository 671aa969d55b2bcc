package com.fenvovel.scout.module.map;

final class MapStateRunnable implements Runnable {

    final MapActivity activity;

    MapStateRunnable(MapActivity activity) {
        this.activity = activity;
    }

    /**
     * Map mode is switched on only while the network is connected.
     */
    @Override
    public final void run() {
        activity.setMapModeState(activity.mapMode == NetworkState.CONNECTED);
    }
}
