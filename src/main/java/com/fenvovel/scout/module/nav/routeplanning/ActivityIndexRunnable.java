/*
 * Defers a route selection: when run, it calls selectRoute on the held activity with the index
 * captured at construction.
 */
package com.fenvovel.scout.module.nav.routeplanning;

final class ActivityIndexRunnable implements Runnable {
    final RoutePlanningActivity activity;
    private int index;

    public ActivityIndexRunnable(RoutePlanningActivity routePlanningActivity, int index) {
        this.activity = routePlanningActivity;
        this.index = index;
    }

    @Override
    public final void run() {
        activity.selectRoute(index);
    }
}
