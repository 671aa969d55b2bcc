package com.fenvovel.scout.module.nav.routeplanning;

/**
 * A runnable that passes a route index back to the parent activity.
 */
final class ActivityUpdateRunnable implements Runnable {
    final RoutePlanningActivity activity;
    final int index;

    /**
     * A constructor to let the runnable hold the activity and route index.
     *
     * @param activity The parent activity
     * @param index    Involved route index for update
     */
    ActivityUpdateRunnable(RoutePlanningActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        // The index is passed unchecked, so the callee has to handle any range checking.
        activity.selectRoute(index);
    }
}
