package com.fenvovel.scout.module.nav.movingmap;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.map.engine.InteractionMode;
import com.fenvovel.scout.util.ViewUtils;

/**
 * This class provides a AsyncTask responsible for resetting the map view to favor the current
 * movement or location indicator. The reset only happens once the reset time set through
 * setResetTime lies 8 seconds in the past.
 */
public final class ResetLocationTask extends AsyncTask<Object, Object, Object> {

	/**
	 * Only the most recent task; starting a new one cancels the previous one.
	 */
	private static ResetLocationTask instance;

	@Override
	protected final Object doInBackground(Object... params) {
		// Runs off the UI thread; onPostExecute does the actual map reset, and does not run after
		// cancel.
		return waitUntilSettled();
	}

	@Override
	protected final void onPostExecute(Object result) {
		GLMapSurfaceView mapView = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
		mapView.setInteractionMode(InteractionMode.followVehicle);

		ImageView currentLoc = (ImageView) activity.findViewById(R.id.movingMap0IconMapCurrentLeft);
		activity.refreshMapView();
		currentLoc.setImageResource(R.drawable.center_loc_circle_on);
		ViewUtils.clearAnimation(currentLoc);

	}

	/**
	 * A new task starts with 0 here, so unless setResetTime is called it completes right away.
	 */
	private long lastResetTime;

	private final Object lock = new Object();

	private MovingMapActivity activity;

	private ResetLocationTask(MovingMapActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sets the reference time of the running task; the map is reset 8 seconds after it.
	 * @param resetTime The time (from System.currentTimeMillis) the reset delay starts from.
	 */
	public static void setResetTime(long resetTime) {
		if (instance != null) {
			instance.lastResetTime = resetTime;
		}
	}

	/**
	 * Called on the UI thread to reset the map view to focus on the current movement or location indicator.
	 * This cancels any pending reset and, while navigating or showing search results, asynchronously waits
	 * until the timer set by setResetTime expires before actually resetting the map.
	 * @param activity The MovingMapActivity instance that requested the reset.
	 */
	public static void resetLocation(MovingMapActivity activity) {
		if (instance != null) {
			instance.cancel(true);
		}

		instance = new ResetLocationTask(activity);
		// Outside navigation and the search-result view a task is created but not started, which
		// still leaves setResetTime with a target.
		if (activity.isNavigationActive() || activity.getMapViewType() == MovingMapViewType.searchResult) {
			instance.execute();
		}

	}

	private Integer waitUntilSettled() {
		try {
			synchronized (lock) {

				// Polls every 500 ms, so the reset lands up to half a second after the 8-second
				// delay and notices cancellation in that time.
				while (((System.currentTimeMillis() - lastResetTime) < 8000L)
				    && !isCancelled()) {
					lock.wait(500L);
				}
			}
		}
		catch (InterruptedException ie) {
			Logger.log(LogPriority.warn, this.getClass(), "thread sleep failed during reset location.", ie);
		}

		return 1;
	}

}
