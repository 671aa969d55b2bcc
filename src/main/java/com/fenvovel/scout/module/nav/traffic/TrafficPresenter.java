/*
 * Runs the traffic summary screen's background requests, chosen by request name. A route request
 * passes the "direction" intent extra to CommuteAlertHelper along with the result object. An
 * incident-count request reads the "trafficIds" extra and asks the map service for those traffic
 * items. It then writes the number of incidents back onto the activity's intent under the
 * incidentNum key, where the activity reads it once the action succeeds. Data moves both ways
 * through the shared intent, so the activity must put its extras on the intent before it executes
 * a request.
 */
package com.fenvovel.scout.module.nav.traffic;

import android.app.Activity;

import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.map.MapException;
import com.fenvovel.map.MapService;
import com.fenvovel.map.vo.TrafficIdsRequest;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.commute.CommuteAlertHelper;
import com.fenvovel.scout.service.ServiceLocator;

import java.util.ArrayList;

public final class TrafficPresenter extends ModulePresenter {

    private Activity hostActivity;

    public TrafficPresenter(TrafficSummaryActivity activity) {
        super(activity);
        this.hostActivity = activity;
    }

    @Override
    public final SignInResult handleRequest(final String request) {
        SignInResult result = new SignInResult();
        // valueOf throws IllegalArgumentException for any name that is not a TrafficRequest
        // constant, so callers must pass an exact constant name.
        TrafficRequest requestValue = TrafficRequest.valueOf(request);

        switch (requestValue) {
            case requestRoute:
                String direction = activity.getIntent().getStringExtra("direction");
                CommuteAlertHelper helper = new CommuteAlertHelper(hostActivity);
                helper.requestCommuteRoute(result, direction);
                break;
            case requestIncidentNum:
                ArrayList<String> trafficIds = activity.getIntent().getStringArrayListExtra("trafficIds");
                ServiceLocator instance = ServiceLocator.getInstance();
                MapService mapService = instance.getMapService();
                ContextManager contextManager = ContextManager.getInstance();
                ServiceContext serviceContext = contextManager.createServiceContext("TrafficCheck");

                TrafficIdsRequest trafficRequest = new TrafficIdsRequest();
                trafficRequest.trafficIds = trafficIds;
                trafficRequest.serviceContext = serviceContext;

                try {
                    int trafficNum = mapService.trafficByIds(trafficRequest).incidents.size();
                    activity.getIntent().putExtra(TrafficExtra.incidentNum.name(), trafficNum);
                } catch (MapException e) {
                    // When the map service fails, the incidentNum extra is never set, so the
                    // activity's getIntExtra falls back to 0 and shows the not-available text.
                    e.printStackTrace();
                }
                break;
        }

        return result;
    }

}
