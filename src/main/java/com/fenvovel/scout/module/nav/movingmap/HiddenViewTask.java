/*
 * Shows the summary container and stop view, then hides them after five seconds without activity.
 * show cancels any earlier task and builds a new one, which fades the views in, refreshes the map
 * and sets the map container's bottom margin; it starts the task only while the activity is in the
 * foreground. doInBackground waits until lastActivityTime is five seconds old or the task is
 * cancelled. onPostExecute then fades both views out, and a HideViewsAnimationListener sets them
 * GONE. setLastActivityTime pushes the deadline back on the current instance.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;

final class HiddenViewTask extends AsyncTask {
    private MovingMapActivity activity;
    private final Object lock;
    /**
     * Reset by setLastActivityTime; the background loop rereads it on every poll, so a later value
     * extends the wait.
     */
    private long lastActivityTime;
    /**
     * Latest task created by show. It is static so that setLastActivityTime and getInstance can
     * reach it without holding a reference.
     */
    private static HiddenViewTask instance;

    private HiddenViewTask(MovingMapActivity activity) {
        this.lock = new Object();
        this.lastActivityTime = System.currentTimeMillis();
        this.activity = activity;
        summaryContainer = activity.findViewById(R.id.current_summery_container);
        stopView = activity.findViewById(R.id.movingMap0Stop);
        fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_out);

        // If the summary container is already visible, the fade-in, map refresh and margin change
        // are all skipped. The task can still count down and hide the views.
        if (summaryContainer.getVisibility() == View.VISIBLE) {
            return;
        }

        if (summaryContainer.getVisibility() != View.VISIBLE) {
            summaryContainer.startAnimation(fadeInAnimation);
            summaryContainer.setVisibility(View.VISIBLE);
        }

        if (stopView.getVisibility() != View.VISIBLE) {
            stopView.startAnimation(fadeInAnimation);
            stopView.setVisibility(View.VISIBLE);
        }
        this.activity.refreshMapView();

        // Gives the map container a bottom margin taken from a dimension resource, filling the
        // parent in both directions.
        View mapContainer = this.activity.findViewById(R.id.commonMapProvider);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        int bottomMargin = this.activity.getResources().getDimensionPixelOffset(
                R.dimen.movingMap0IconContainerMarginBottom);
        params1.setMargins(0, 0, 0, bottomMargin);
        mapContainer.setLayoutParams(params1);
    }

    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    View summaryContainer;
    View stopView;

    public static void setLastActivityTime(long lastActivityTime) {
        if (instance != null) {
            instance.lastActivityTime = lastActivityTime;
        }
    }

    public static void show(MovingMapActivity activity) {
        // cancel(true) interrupts the old wait. A cancelled AsyncTask gets onCancelled instead of
        // onPostExecute, so an earlier countdown cannot hide the views.
        if (instance != null)
            instance.cancel(true);
        // The new task is stored even when it is not executed, so setLastActivityTime and
        // getInstance still see it.
        instance = new HiddenViewTask(activity);
        // do not start timer when activity is not in foreground
        if (activity.isInForeground())
            instance.execute();
    }

    /**
     * Polls every 500 ms until 5 seconds have passed since lastActivityTime or the task is
     * cancelled; lastActivityTime starts at construction time, so without setLastActivityTime the
     * wait ends after 5 seconds.
     */
    private Integer waitForTimeout() {
        try {
            synchronized (lock) {
                // Example: if lastActivityTime was set 3000 ms ago, 2000 ms remain, so the loop
                // waits about four more 500 ms rounds.
                while ((System.currentTimeMillis() - lastActivityTime) < 5000
                        && !this.isCancelled())
                    lock.wait(500);
            }
        } catch (InterruptedException e) {
            // An interrupt, such as the one from cancel(true), ends the wait early; 1 is still
            // returned.
            Logger.log(LogPriority.warn, getClass(),
                    "thread sleep failed during hidden view task.", e);
        }
        return 1;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Hides the views only if the task was not cancelled, the activity is in the foreground
        // and the summary container is still visible.
        if (!this.isCancelled() && activity.isInForeground()
                && summaryContainer.getVisibility() == View.VISIBLE) {
            summaryContainer.startAnimation(fadeOutAnimation);
            stopView.startAnimation(fadeOutAnimation);
            // Both views run the same fadeOutAnimation, so this one listener hides both of them
            // when it ends.
            fadeOutAnimation.setAnimationListener(new HideViewsAnimationListener(this));
            activity.refreshMapView();
        }
    }

    public static HiddenViewTask getInstance() {
        return instance;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // onPostExecute ignores the returned value.
        return waitForTimeout();
    }
}
