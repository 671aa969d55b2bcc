/*
 * Completes the fade-out started by HiddenViewTask.onPostExecute. When the animation ends, it sets
 * the task's summary container and stop view GONE so they stop taking layout space; start and
 * repeat events do nothing.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.view.View;
import android.view.animation.Animation;

final class HideViewsAnimationListener implements Animation.AnimationListener {

    HideViewsAnimationListener(HiddenViewTask hiddenviewtask) {
        super();
        task = hiddenviewtask;
    }
    final HiddenViewTask task;
    @Override
    public final void onAnimationEnd(Animation animation) {
        task.summaryContainer.setVisibility(View.GONE);
        task.stopView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
