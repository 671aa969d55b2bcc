/*
 * Sets a view's visibility when an animation ends or is cancelled: GONE while hideViewOnFinish is
 * true, VISIBLE otherwise. The constructor sets the flag to true, and since the field is
 * package-visible, other code in the package can change it before the animation stops.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.animation.Animator;
import android.view.View;

final class ViewVisibilityAnimatorListener implements Animator.AnimatorListener {
    final MovingMapController owner;
    View view;
    boolean hideViewOnFinish;

    /**
     * The byte argument is ignored; it only makes this package-visible constructor distinct from
     * the private one.
     */
    ViewVisibilityAnimatorListener(MovingMapController owner, View view, byte marker) {
        this(owner, view);
    }

    private ViewVisibilityAnimatorListener(MovingMapController owner, View view) {
        this.owner = owner;
        this.view = view;
        this.hideViewOnFinish = true;
    }

    public final void onAnimationStart(Animator animation) {
    }

    public final void onAnimationEnd(Animator animation) {
        if (this.view != null) {
            this.view.setVisibility(this.hideViewOnFinish ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A cancel sets the same visibility as a normal end, so the view's final visibility does not
     * depend on how the animation stopped.
     */
    public final void onAnimationCancel(Animator animation) {
        if (this.view != null) {
            this.view.setVisibility(this.hideViewOnFinish ? View.GONE : View.VISIBLE);
        }
    }

    public final void onAnimationRepeat(Animator animation) {
    }
}
