/*
 * Receives activity-recognition results as intents handled on the IntentService worker thread and
 * publishes the most probable activity through static fields: its confidence, a lowercase name and
 * a time of day. Readings with enough confidence are also fed into ActivityMonitor's shared
 * history, which isDriving reads. Nothing here registers for updates; the intents arrive through
 * the PendingIntent that ActivityMonitor.requestUpdates builds for this service.
 */
package com.fenvovel.scout.module.dashboard.tripdetector;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ARService extends IntentService {
    
    public static int lastConfidence;
    
    public static String lastActivity;

    public static String lastTimestamp;

    public ARService() {
        super("ARService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String name = this.getClass().getSimpleName();
        if (ActivityRecognitionResult.hasResult(intent)) {
            
            ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
            DetectedActivity detectedActivity = result.getMostProbableActivity();
            
            lastConfidence = detectedActivity.getConfidence();
            
            int activity_type = detectedActivity.getType();
            
            // Only readings at 30 or above enter the history, so a weak guess cannot push an
            // older, confident reading out of the five-entry window.
            if(lastConfidence >= 30){
                ActivityMonitor.addActivity(activity_type);
            }
            
            String activityName = "unknown";
            // Types without a case here, such as walking or running, keep the "unknown" default
            // set just above.
            switch (activity_type) {
            case DetectedActivity.IN_VEHICLE:
                activityName = "in_vehicle";
                break;
            case DetectedActivity.ON_BICYCLE:
                activityName = "on_bicycle";
                break;
            case DetectedActivity.ON_FOOT:
                activityName = "on_foot";
                break;
            case DetectedActivity.STILL:
                activityName = "still";
                break;
            case DetectedActivity.TILTING:
                activityName = "tilting";
                break;
            case DetectedActivity.UNKNOWN:
                activityName = "unknown";
                break;
            }
            lastActivity = activityName;
            // The pattern yields the local time plus the zone offset, for example "14:05:09+0000",
            // with no date part.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ssZ");
            lastTimestamp = sdf.format(new Date());

            name = this.getClass().getSimpleName();
            StringBuilder sb = new StringBuilder();
            sb.append("activity = ").append(lastActivity).append("; confidence = ").append(lastConfidence);

        }
    }

}
