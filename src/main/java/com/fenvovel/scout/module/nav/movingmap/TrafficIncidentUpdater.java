/*
 * Shows or hides the traffic incident banner on the moving map for one incident. It also records
 * that incident in the activity's intent under currentTrafficIncident, so later reads of the
 * intent see it. A null incident is stored as well, and it hides the banner. Otherwise the banner
 * becomes visible, with the engine's icon for the incident type and a formatted distance text.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.map.vo.TrafficIncident;
import com.fenvovel.scout.config.lib.MapEngineConfig;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.log.NavAnalytics;
import com.fenvovel.scout.util.DefaultDistanceFormatter;

final class TrafficIncidentUpdater implements Runnable {
    final MovingMapGuidanceHandler owner;
    final TrafficIncident incident;
    final View trafficView;
    final int logId;
    final int distanceUnitMode;

    TrafficIncidentUpdater(MovingMapGuidanceHandler guidanceHandler, TrafficIncident trafficIncident, View view, int logCode, int unitMode) {
        owner = guidanceHandler;
        incident = trafficIncident;
        trafficView = view;
        logId = logCode;
        distanceUnitMode = unitMode;
    }

    @Override
    public final void run() {
        owner.activity.getIntent().putExtra(MovingMapStateKey.currentTrafficIncident.name(), incident);
        if ((incident == null)) {
            trafficView.setVisibility(View.GONE);
        } else {
            // Logging happens only when the banner was GONE, so repeated updates while it is
            // already showing log once. A banner that is INVISIBLE is not logged.
            if ((trafficView.getVisibility() == View.GONE)) {
                NavAnalytics.logTraffic(logId);
            }

            trafficView.setVisibility(View.VISIBLE);
            ((ImageView) trafficView.findViewById(R.id.movingMap0IconTrafficIconView)).setImageBitmap(MapEngineConfig.getInstance().getTrafficIcon(incident.incidentType));
            TextView incidentText = (TextView) trafficView.findViewById(R.id.movingMap0IconTrafficTextView);
            incidentText.setText(DefaultDistanceFormatter.INSTANCE.formatDistance(owner.activity.getApplication(), distanceUnitMode, UserSettings.getInstance().getUnitsType()));
        }

    }
}
