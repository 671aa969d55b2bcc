/*
 * Shows or hides the speed-limit badge from one guidance event, setting its background, text
 * colours and number. It changes views, so it has to run on the UI thread; the presenter is used
 * only to reach the activity's resources for colours.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.view.View;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceInfoEvent;

/**
 * Simple class that updates the speed limit field and sets its display according to current speed limit.
 */
final class SpeedLimitViewUpdater implements Runnable {
    final MovingMapGuidanceHandler presenter;

    /**
     * Speed limit data.
     */
    final NavGuidanceInfoEvent event;

    /**
     * View to update.
     */
    final View speedLimitView;

    SpeedLimitViewUpdater(MovingMapGuidanceHandler presenter, NavGuidanceInfoEvent event, View speedLimitView) {
        this.presenter = presenter;
        this.event = event;
        this.speedLimitView = speedLimitView;
    }

    @Override
    public final void run() {
        final int speedLimit = this.event.speedLimit;

        // Hidden when there is no limit or remainingTime is below 200; for example, a limit of 65
        // with remainingTime 150 is still hidden.
        if(speedLimit == 0 || event.remainingTime < 200) {
            this.speedLimitView.setVisibility(View.GONE);
        }
        else {
            this.speedLimitView.setVisibility(View.VISIBLE);
            // Looked up on every run. If any of these ids is missing from the view, findViewById
            // returns null and setTextColor throws.
            TextView speedTextView = (TextView) this.speedLimitView.findViewById(R.id.speedText);
            TextView limitText = (TextView) this.speedLimitView.findViewById(R.id.limitText);
            TextView speedValueView = (TextView) this.speedLimitView.findViewById(R.id.speedLimitValue);

            // The tunnel flag selects the red background and text colour; otherwise the normal
            // ones are used.
            if (this.event.tunnel == false)  { // normal
                this.speedLimitView.setBackgroundResource(R.drawable.nav_speed_limit_bg_normal);
                speedTextView.setTextColor(this.presenter.activity.getResources().getColor(R.color.movingMap0IconSpeedLimitNormalTextColor));
                limitText.setTextColor(this.presenter.activity.getResources().getColor(R.color.movingMap0IconSpeedLimitNormalTextColor));
                speedValueView.setTextColor(this.presenter.activity.getResources().getColor(R.color.movingMap0IconSpeedLimitNormalTextColor));
            }
            else { // red
                this.speedLimitView.setBackgroundResource(R.drawable.nav_speed_limit_bg_red);
                speedTextView.setTextColor(this.presenter.activity.getResources().getColor(R.color.movingMap0IconSpeedLimitRedTextColor));
                limitText.setTextColor(this.presenter.activity.getResources().getColor(R.color.movingMap0IconSpeedLimitRedTextColor));
                speedValueView.setTextColor(this.presenter.activity.getResources().getColor(R.color.movingMap0IconSpeedLimitRedTextColor));
            }

            // The limit is shown as the plain number, with no unit conversion.
            speedValueView.setText(String.valueOf(speedLimit));
        }
    }
}
