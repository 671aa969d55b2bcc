package com.fenvovel.scout.module.nav.movingmap;

/**
 * This class provides a Runnable that asks the MovingMapActivity to refresh,
 * so that it can be passed to the handler.post or postDelayed methods.
 */
final class RefreshRunnable
		implements Runnable {

	final MovingMapActivity activity;
	final boolean refreshMap;
	final boolean refreshPoi;

	RefreshRunnable(MovingMapActivity activity,
	    boolean refreshMap,
	    boolean refreshPoi) {
		this.activity = activity;
		this.refreshMap = refreshMap;
		this.refreshPoi = refreshPoi;
	}

	@Override
	public final void run() {
		// Both flags are combined into a single refresh request, so which one was set makes no
		// difference.
		activity.refresh(refreshMap || refreshPoi);
	}
}
