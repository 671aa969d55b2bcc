/*
 * Loads the tracking policy over HTTP on its own thread and passes the parsed Policies to
 * TrackingController.setPolicies. refresh and the finally block share the fetching flag under this
 * object's monitor, so at most one fetch runs at a time.
 */
package com.fenvovel.scout.module.gpstracking.controller;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.http.HttpResult;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.module.gpstracking.vo.Policies;

import org.json.JSONObject;

/**
 * Fetches the tracking policy (GPolicy/CPolicy JSON) from the tracking server and hands it to the
 * controller, which passes it on to the tracking service; until then the service keeps no fix.
 */
final class TrackingStarter implements Runnable {
    private static final TrackingStarter INSTANCE = new TrackingStarter();
    /**
     * Guarded by this object's monitor; true from refresh until run ends.
     */
    private boolean fetching;

    private TrackingStarter() {
    }

    static TrackingStarter getInstance() {
        return INSTANCE;
    }

    /** Fetches the policy again in the background, unless a fetch is under way. */
    final synchronized void refresh() {
        // A refresh during a running fetch is dropped, not queued.
        if (!fetching) {
            fetching = true;
            new Thread(this, "GpsTrackingPolicy").start();
        }
    }

    @Override
    public final void run() {
        try {
            HttpResult result = HttpRequester.getInstance().get(TrackingController.trackingServer() + "/policy");
            // An empty or missing body leaves the policies already in force untouched.
            if (result.body != null && result.body.length > 0) {
                Policies policies = new Policies();
                // The body is decoded as UTF-8 before JSON parsing; a parse failure lands in the
                // catch.
                policies.fromJsonPacket(new JSONObject(new String(result.body, "utf-8")));
                TrackingController.getInstance().setPolicies(policies);
            }
        } catch (Exception e) {
            // Any failure is only logged, and the last policy stays in force.
            Logger.log(LogPriority.warn, getClass(), "tracking policy not loaded", e);
        } finally {
            // Cleared in finally so that a failed fetch does not block every later refresh.
            synchronized (this) {
                fetching = false;
            }
        }
    }
}
