/*
 * Drives DeviationDetector.checkDeviation directly with hand-made GPS fixes and a job that does
 * nothing. It reads the detector's lastLocation and deviationTimer fields to tell a reroute asked
 * for at once from one put off to the timer. Two tiny moves near the last fix must return false
 * and leave a timer set; a fast fix far away must return true and clear that timer. reset() runs
 * at the end so nothing the detector holds outlives the test.
 */
package com.fenvovel.scout.module.nav.navguidance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.fenvovel.scout.module.nav.navguidance.traffic.NavJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reroute decision: while the car creeps around its last fix, the new route request waits for
 * the 5 second timer, however often that repeats; a car that moved away asks at once.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviationDetectorTest
{
    /**
     * Every fix starts at speed 1 and accuracy 20, which makes a slow car; a caller raises the
     * speed where it needs a moving one.
     */
    private static Location fix(double lat, double lon)
    {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setSpeed(1f);
        location.setAccuracy(20f);
        return location;
    }

    @Test
    public void slowCarDefersReroute()
    {
        DeviationDetector detector = new DeviationDetector((byte) 0);
        // execute is empty because the test checks only the decision and the timer, never the
        // reroute work itself.
        NavJob job = new NavJob()
        {
            @Override
            protected void execute()
            {
            }
        };
        Location destination = fix(37.5, -122.0);

        // Seeds the previous fix at the snapped point, so the next fixes are measured from it.
        detector.lastLocation = fix(37.4, -122.1);
        // 37.40001 is 1e-5 degrees north of the last fix, about a metre; the second call moves it
        // one more step. The snapped point stays fixed in both calls.
        assertFalse(detector.checkDeviation(fix(37.40001, -122.1), fix(37.4, -122.1), destination, job));
        assertFalse(detector.checkDeviation(fix(37.40002, -122.1), fix(37.4, -122.1), destination, job));
        // Both deferred calls leave a pending timer behind.
        assertNotNull(detector.deviationTimer);

        // A car that moved well away from its last fix, off the snapped road, asks at once.
        Location away = fix(37.45, -122.1);
        // At speed 20 and about 0.05 degrees away, the fix reads as a car that is moving and not
        // creeping.
        away.setSpeed(20f);
        assertTrue(detector.checkDeviation(away, fix(37.4, -122.1), destination, job));
        // Asking at once also drops the pending timer.
        assertNull(detector.deviationTimer);
        detector.reset();
    }
}
