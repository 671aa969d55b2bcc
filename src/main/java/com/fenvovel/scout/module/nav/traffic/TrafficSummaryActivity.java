/*
 * Shows a commute summary between the stored home and work addresses: total time, traffic delay, a
 * list of turns and the number of traffic incidents. Callers set the static fields through
 * startWithDirection or startWithRoute before the activity starts. onCreate then either shows the
 * supplied route at once or asks the presenter to fetch one. Showing a route collects its traffic
 * ids and starts a second request for the incident count. Each finished request returns through
 * onActionSucceeded, and the intent carries data between this activity and its presenter in both
 * directions.
 */
package com.fenvovel.scout.module.nav.traffic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.map.vo.Edge;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.RouteInfo;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.CommuteDirection;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.module.nav.routelist.RouteSummaryAdapter;
import com.fenvovel.scout.module.nav.routeplanning.RoutePlanningActivity;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;

import java.util.ArrayList;

public class TrafficSummaryActivity extends ModuleActivity {

    /**
     * Set in onCreate to the stored work or home entity for the chosen direction. It stays null
     * for any other direction string, and logEvent then logs nothing.
     */
    public Entity destinationEntity;

    private View loadingView;
    private TextView loadingText;
    /**
     * These are static because the start methods set them before any instance exists. Each launch
     * overwrites the values that the next onCreate reads.
     */
    private static String commuteDirection;
    private static Route currentRoute;
    /**
     * True means no route was supplied and onCreate must request one; false means onCreate shows
     * currentRoute directly.
     */
    private static boolean directionRequested;

    @Override
    protected final ModulePresenter createPresenter() {
        return new TrafficPresenter(this);
    }

    @Override
    protected final void onClickDelegate(View clickedView) {
        int viewId = clickedView.getId();
        switch (viewId) {
            case R.id.commuteNavBtn:
                RoutePlanningActivity.launch(this, destinationEntity, DestinationType.commuteAlert);
                break;
        }
    }

    /**
     * Returns false and starts nothing when direction is null or empty. Otherwise onCreate will
     * request the route from the presenter. currentRoute is not changed here.
     */
    public static boolean startWithDirection(Activity from, String direction) {
        Intent intent = createIntent(from, TrafficSummaryActivity.class);
        boolean success = false;

        if (!TextUtils.isEmpty(direction)) {
            commuteDirection = direction;
            directionRequested = true;
            from.startActivity(intent);
            success = true;
        }

        return success;
    }

    /**
     * Same as startWithDirection, but stores the route so onCreate shows it without a request. A
     * null commuteRoute makes showRouteSummary draw nothing.
     */
    public static boolean startWithRoute(Activity from, String direction, Route commuteRoute) {
        Intent intent = createIntent(from, TrafficSummaryActivity.class);
        boolean success = false;

        if (!TextUtils.isEmpty(direction)) {

            commuteDirection = direction;
            currentRoute = commuteRoute;
            directionRequested = false;
            from.startActivity(intent);
            success = true;
        }

        return success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trafficsummary);

        // Load view
        loadingView = findViewById(R.id.saveLoading);
        loadingText = (TextView)findViewById(R.id.loadingText);

        // Both addresses are loaded because either direction needs both ends. displayAddress is
        // read without a null check, so a matching direction requires both home and work to be
        // stored.
        Entity home = HomeWorkAddresses.getInstance().loadHome();
        Entity work = HomeWorkAddresses.getInstance().loadWork();

        // Empty defaults keep the From and To lines valid when the direction matches neither known
        // value.
        String fromAddress = "";
        String toAddress = "";

        if ("HomeToWork".equals(commuteDirection)) {
            initTitleBar(getString(R.string.commute0TitleHometowork));
            fromAddress = AddressFormatter.formatAddress(home.displayAddress);
            toAddress = AddressFormatter.formatAddress(work.displayAddress);
            destinationEntity = HomeWorkAddresses.getInstance().loadWork();
        } else if ("WorkToHome".equals(commuteDirection)) {
            initTitleBar(getString(R.string.commute0TitleWorktohome));
            fromAddress = AddressFormatter.formatAddress(work.displayAddress);
            toAddress = AddressFormatter.formatAddress(home.displayAddress);
            destinationEntity = HomeWorkAddresses.getInstance().loadHome();
        }

        // If route not provided, retrieve from server
        if (!directionRequested) {
            showRouteSummary(currentRoute, destinationEntity);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            loadingText.setText(getString(R.string.commute0Loading));
            // The direction goes onto the intent because the presenter reads it from there for the
            // route request.
            getIntent().putExtra("direction", commuteDirection);
            // The result comes back in onActionSucceeded, which reads the route from the
            // "generatedRoute" extra.
            executeRequest(TrafficRequest.requestRoute.name());
        }

        ((TextView)findViewById(R.id.from)).setText(Html.fromHtml("<b>" + getString(R.string.commute0FromString) + " </b>" + fromAddress.toUpperCase()));
        ((TextView)findViewById(R.id.to)).setText(Html.fromHtml("<b>" + getString(R.string.commute0ToString) + " </b>" + toAddress.toUpperCase()));
    }

    /**
     * Fills the total-time, delay and turn-list views from the route. It then collects the traffic
     * ids of the route and asks the presenter to count their incidents. A null route leaves every
     * view untouched and sends no request.
     */
    private void showRouteSummary(Route route, Entity destinationEntity) {
        if (route != null) {
            RouteInfo ri = route.routeInfo;
            int trafficDelaySeconds = ri.trafficDelay;
            int timeSeconds = ri.travelTime;
            int totalTimeSeconds = timeSeconds + trafficDelaySeconds;

            TextView totalTimeView = ((TextView)findViewById(R.id.totalTimeView));
            totalTimeView.setText(getString(R.string.commute0TotalTime) + " " + getString(R.string.commute0NAText));
            // Totals under 60 seconds keep the N/A text. For example, travelTime 1500 plus
            // trafficDelay 300 gives 1800 seconds, shown as "30min".
            if (totalTimeSeconds >= 60) {
                totalTimeView.setText(getString(R.string.commute0TotalTime) + " " + formatDuration(totalTimeSeconds * 1000));
            }
            TextView delayTimeView = ((TextView)findViewById(R.id.delayTimeView));
            delayTimeView.setText(getString(R.string.commute0DelayString) + " 0min");
            // Delays under a minute show as "0min". For example, 4000 seconds is 66 whole minutes,
            // shown as "1hr 6min".
            if (trafficDelaySeconds >= 60) {
                delayTimeView.setText(getString(R.string.commute0DelayString) + " " + formatDuration(trafficDelaySeconds * 1000));
            }

            ListView directionList = (ListView)findViewById(R.id.movingMap0TrafficListView);
            directionList.setAdapter(new RouteSummaryAdapter(this, route, destinationEntity));

            ArrayList<String> trafficIds = new ArrayList<String>();
            // Only the first path is scanned. The contains check stores each non-empty id once, so
            // the request carries no duplicates.
            ArrayList<GuidanceSegment> segments = route.paths.get(0).getSegments();

            for (int i = 0; i < segments.size(); i++) {
                GuidanceSegment segment = segments.get(i);
                for (int j = 0; j < segment.edges.size(); j++) {
                    Edge e = segment.edges.get(j);
                    if (e.trafficId != null && e.trafficId.length() > 0 && !trafficIds.contains(e.trafficId)) {
                        trafficIds.add(e.trafficId);
                    }
                }
            }
            // The ids must be on the intent before the request runs, because the presenter reads
            // them from there.
            getIntent().putStringArrayListExtra("trafficIds", trafficIds);
            executeRequest(TrafficRequest.requestIncidentNum.name());
        }
    }

    /**
     * Truncates to whole minutes, so 119999 ms gives "1min". Hours appear only from 60 minutes up;
     * for example, 3600000 ms gives "1hr 0min".
     */
    private static String formatDuration(long positiveDurationInMillis) {
        int positiveDurationInMinutes = (int)(positiveDurationInMillis / 60000);
        int hr = positiveDurationInMinutes / 60;
        int min = positiveDurationInMinutes % 60;

        StringBuilder duration = new StringBuilder();
        if (hr > 0) {
            duration.append(hr).append("hr ").append(min).append("min");
        } else {
            duration.append(min).append("min");
        }
        return duration.toString();
    }

    @Override
    protected final boolean onActionStarted(String action) {
        return true;
    }

    @Override
    protected final void onActionSucceeded(String action) {
        // valueOf throws for any action name that is not a TrafficRequest constant.
        switch (TrafficRequest.valueOf(action)) {
            case requestRoute:
                // If the extra is absent, showRouteSummary receives null and only the loading view
                // is hidden. The static currentRoute is not updated here, so logEvent still takes
                // its duration from that field.
                final Route route = getIntent().getParcelableExtra("generatedRoute");
                showRouteSummary(route, destinationEntity);
                loadingView.setVisibility(View.GONE);
                break;
            case requestIncidentNum:
                // Defaults to 0 when the presenter set no count. Zero incidents and a failed
                // lookup both show the N/A text.
                int incidentNum = getIntent().getIntExtra(TrafficExtra.incidentNum.name(), 0);
                TextView incidentNumView = ((TextView)findViewById(R.id.incidentNumView));
                incidentNumView.setText(getString(R.string.commute0IncidentsString) + " " + getString(R.string.commute0NAText));
                if (incidentNum > 0) {
                    incidentNumView.setText(getString(R.string.commute0IncidentsString) + " " + incidentNum);
                }
                // Logged here so that the analytics record includes the incident count that was
                // just stored.
                logEvent(UserAction.CLICK.name());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back event reports whatever incident count has reached the intent so far, or 0.
        logEvent(UserAction.BACK.name());
    }

    /**
     * Reports the user action with the direction, the destination id, the total seconds from
     * currentRoute (0 without a route) and the incident count. Any direction other than HomeToWork
     * is reported as WORK_TO_HOME. Nothing is logged while destinationEntity is null.
     */
    private void logEvent(String userAction) {
        int trafficNum = getIntent().getIntExtra(TrafficExtra.incidentNum.name(), 0);
        int durationTime = 0;
        if (currentRoute != null && currentRoute.routeInfo != null) {
            durationTime = currentRoute.routeInfo.travelTime + currentRoute.routeInfo.trafficDelay;
        }
        if (destinationEntity != null) {
            if ("HomeToWork".equals(commuteDirection)) {
                AnalyticsLogger2.logViewCommuteReport(userAction, CommuteDirection.HOME_TO_WORK.name(), destinationEntity.entityId, durationTime, trafficNum);
            } else {
                AnalyticsLogger2.logViewCommuteReport(userAction, CommuteDirection.WORK_TO_HOME.name(), destinationEntity.entityId, durationTime, trafficNum);
            }
        }
    }
}
