/*
 * Sends one batch of ad events to the ad service on a background thread, then logs the service's
 * reply. EventLogger.logAdEvent passes each batch to the constructor and calls execute.
 * doInBackground builds the request and reports it, then hands a ServiceEvent with the status code
 * and event count to EventLogger.logEvent.
 */
package com.fenvovel.scout.log;

import android.os.AsyncTask;

import com.fenvovel.ad.AdServiceException;
import com.fenvovel.ad.vo.AdEventRequest;
import com.fenvovel.core.logging.CoreLogger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.vo.BaseServiceResponse;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.vo.logevent.ServiceEventBuilder;
import com.fenvovel.scout.service.ServiceLocator;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class AdEventReportTask extends AsyncTask<Void, Void, Void> {
    /**
     * EventLogger passes a fresh copy of its pending list here, so clearing that list later does
     * not empty this batch.
     */
    final List events;

    AdEventReportTask(List adEvents) {
        events = adEvents;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        try {
            AdEventRequest request = new AdEventRequest();
            request.context = ContextManager.getInstance().getServiceContext("ReportAdEvents", false);
            request.events = events;
            JSONObject attributes = new JSONObject();
            // If reporting throws AdServiceException, no service event is logged for the batch and
            // only the error is written.
            BaseServiceResponse response = ServiceLocator.getInstance().getAdService().reportAdEvents(request);
            attributes.put("event-count", events.size());
            ServiceEventBuilder builder = new ServiceEventBuilder();
            builder.serviceContext = request.context;
            builder.domain = LogDomain.ads;
            builder.statusCode = response.status.status;
            builder.attributes = attributes;
            builder.source = "Scout";
            EventLogger.logEvent(builder.build());
        } catch (AdServiceException e) {
            CoreLogger.log(LogPriority.error, EventLogger.class, "Report Ads Event", e);
        } catch (JSONException e) {
            CoreLogger.log(LogPriority.error, EventLogger.class, "Report Ads Event", e);
        }

        return null;
    }
}
