/*
 * Registers ARService for activity-recognition updates through a short-lived GoogleApiClient
 * connection and keeps a static history of recent activity types. requestUpdates builds the
 * PendingIntent, records the request type and connects; onConnected then requests or removes
 * updates and disconnects straight away. ARService calls addActivity with each confident reading,
 * and isDriving counts vehicle entries in that shared history. The connecting flag blocks
 * overlapping connects until a connect, suspend or failure callback clears it.
 */
package com.fenvovel.scout.module.dashboard.tripdetector;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.DetectedActivity;

import com.fenvovel.scout.app2.ContextManager;

import java.util.LinkedList;

public final class ActivityMonitor implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Shared by all instances and created lazily by the first constructor call; until then
     * addActivity and countActivity silently do nothing.
     */
    public static LinkedList<Integer> recentActivities;

    private Context context;

    private PendingIntent pendingIntent;

    public GoogleApiClient apiClient;

    public RequestType requestType;

    public boolean connecting = false;

    public boolean enabled = false;

    /**
     * Interval passed to requestActivityUpdates: 3 * 1000 = 3000 ms.
     */
    public final int updateIntervalMs = 3 * 1000;
    
    public final int retryCount = 2;
    
    public final int maxAttempts = retryCount+1;

    /**
     * Maintains a list of the last 5 activity types seen.
     */
    public static void addActivity(Integer activity) {
        if (recentActivities != null) {
            synchronized (recentActivities) {
                // Keeps a sliding window of five: when full, the oldest entry is dropped before
                // the newest is appended.
                if (recentActivities.size() == 5) {
                    recentActivities.removeFirst();
                }
                recentActivities.add(activity);
            }
        }
    }

    /**
     * Counts how many entries of the recent activities list are the given activity type.
     * @return number of matching activity types in the recent activities list.
     */
    private static int countActivity(Integer activity) {
        int i = 0;
        if (recentActivities != null) {
            synchronized (recentActivities) {
                for (int x = 0; x < recentActivities.size(); x++) {
                    if (recentActivities.get(x) == activity) {
                        i++;
                    }
                }
            }
        }
        return i;
    }

    /**
     * Determines a single activity heuristically based on report count (> 2) so far.
     * @return true if there are at least 3 'in vehicle' reports within the recent activities list.
     */
    public static boolean isDriving() {
        // Needs more than two of the up to five entries. For example, [STILL, IN_VEHICLE,
        // IN_VEHICLE, IN_VEHICLE, ON_FOOT] gives a count of 3, so the result is true; with only
        // two vehicle entries it is false.
        return countActivity(DetectedActivity.IN_VEHICLE) > 2;
    }

    public ActivityMonitor(Context context) {

        this.context = context;
        // Only the first instance creates the list, so later monitors keep the accumulated history
        // instead of starting a new one.
        if (recentActivities == null) {
            recentActivities = new LinkedList<Integer>();
        }
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(this.context).addApi(ActivityRecognition.API)
                    .addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        }
    }

    private boolean updatesRequested = false;

    @Override
    public final void onConnected(Bundle arg0) {
        ActivityRecognitionClient activityClient = ActivityRecognition.getClient(this.context);
        // Start or stop activity updates as requested.
        switch (requestType) {
            case REQUEST_UPDATES:
                activityClient.requestActivityUpdates(updateIntervalMs, pendingIntent);
                updatesRequested = true;
                break;
            case REMOVE_UPDATES:
                updatesRequested = false;
                activityClient.removeActivityUpdates(pendingIntent);
                break;
        }
        // The client is used only for this one request, so it disconnects here and requestUpdates
        // may connect again later.
        this.connecting = false;
        this.apiClient.disconnect();
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.connecting = false;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        this.connecting = false;
    }

    public final void requestUpdates() {
        // Checks Play services availability again on every call; enabled mirrors that latest
        // result.
        this.enabled = ContextManager.getInstance().checkGooglePlayServices();
        if (this.enabled == false) {
            return;
        }
        // A connect is already pending, so a second call returns rather than starting an
        // overlapping connection.
        if (connecting) {
            return;
        }

        Intent intent = new Intent(this.context, ARService.class);

        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the same service intent and
        // request code 0 before making this one. The stored reference is the one onConnected
        // passes to request or remove updates.
        pendingIntent = PendingIntent.getService(this.context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        connecting = true;

        this.requestType = RequestType.REQUEST_UPDATES;

        this.apiClient.connect();
    }
    
    public static void clearHistory(){
        recentActivities.clear();
    }
}
