/*
 * Completes hiding the route summary when its animation ends. The main summary layout is set to
 * GONE. The route list view is set to GONE only if the route list container for the current
 * orientation is not already GONE. Start and repeat events are ignored.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.view.View;
import android.view.animation.Animation;

import com.fenvovel.app.android.cingular.R;

final class RouteListHideListener implements Animation.AnimationListener {
    final MovingMapController owner;
    final View mainSummaryLayout;
    final View routeListView;

    RouteListHideListener(MovingMapController owner, View mainSummaryView, View routeListView) {
        this.owner = owner;
        this.mainSummaryLayout = mainSummaryView;
        this.routeListView = routeListView;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        // Either view may be null, and each is skipped on its own.
        if (this.mainSummaryLayout != null) {
            this.mainSummaryLayout.setVisibility(View.GONE);
        }
        if (this.routeListView != null) {
            // Portrait and landscape use different container ids, so the check follows the
            // activity's orientation at the moment the animation ends.
            if (this.owner.activity.isPortrait()) {
                if (this.owner.activity.findViewById(R.id.movingMap0BottomRouteList).getVisibility() != View.GONE) {
                    this.routeListView.setVisibility(View.GONE);
                }
            } else if (this.owner.activity.findViewById(R.id.movingMap0BottomRouteListLandscape).getVisibility() != View.GONE) {
                this.routeListView.setVisibility(View.GONE);
            }
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
