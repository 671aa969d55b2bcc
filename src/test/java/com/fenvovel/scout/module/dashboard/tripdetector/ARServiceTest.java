/*
 * Feeds activity-recognition results into ARService and checks the monitor's driving decision.
 * deliver wraps one DetectedActivity in an ActivityRecognitionResult and runs the intent service's
 * handler directly. Each assertion therefore sees the effect of every earlier delivery. The
 * monitor's state is static, so an ActivityMonitor is constructed and its history cleared before
 * the first reading.
 */
package com.fenvovel.scout.module.dashboard.tripdetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Activity-recognition results reaching ARService make the trip detector report driving. */
@RunWith(RobolectricTestRunner.class)
public class ARServiceTest {

    private static void deliver(int type, int confidence) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ARService.class);
        ActivityRecognitionResult result = new ActivityRecognitionResult(
                new DetectedActivity(type, confidence), System.currentTimeMillis(), SystemClock.elapsedRealtime());
        // The result goes under the extra key the play-services library reads recognition results
        // from, so ARService sees it as a real delivery.
        intent.putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT", result);
        Robolectric.buildIntentService(ARService.class, intent).create().handleIntent();
    }

    @Test
    public void threeConfidentVehicleReadingsOfFiveMeanDriving() {
        new ActivityMonitor(RuntimeEnvironment.getApplication());
        ActivityMonitor.clearHistory();
        deliver(DetectedActivity.IN_VEHICLE, 80);
        deliver(DetectedActivity.IN_VEHICLE, 80);
        // Weak readings are shown but do not count.
        deliver(DetectedActivity.IN_VEHICLE, 20);
        assertEquals("in_vehicle", ARService.lastActivity);
        assertFalse(ActivityMonitor.isDriving());
        // The third confident vehicle reading (80, 80, 75) turns driving on, while the 20 reading
        // did not count.
        deliver(DetectedActivity.IN_VEHICLE, 75);
        assertTrue(ActivityMonitor.isDriving());
        // Only the last five readings count: three on foot push two vehicle ones out.
        deliver(DetectedActivity.ON_FOOT, 90);
        deliver(DetectedActivity.ON_FOOT, 90);
        deliver(DetectedActivity.ON_FOOT, 90);
        assertEquals("on_foot", ARService.lastActivity);
        // The last five are now 20, 75 and three on foot, leaving only one confident vehicle
        // reading.
        assertFalse(ActivityMonitor.isDriving());
    }
}
