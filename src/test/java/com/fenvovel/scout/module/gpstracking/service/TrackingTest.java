/*
 * Checks that location fixes taken during a trip reach the tracking server as probes.
 * MovingMapTest.navigate starts a trip between two places, and the test waits until
 * GpsLocationBuffer holds a policy. drive then simulates two fixes, pumps them to the service and
 * advances the main looper a full minute so one report interval ends and a probe is uploaded.
 * assertFixes checks that the probe holds both fixes with their positions and speed, and the final
 * count shows one probe per drive.
 */
package com.fenvovel.scout.module.gpstracking.service;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.fenvovel.scout.module.nav.movingmap.MovingMapTest;
import com.fenvovel.stub.StandInServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A trip started from the moving map turns tracking on; the tracking service takes the policy
 * that the tracking server serves and uploads the fixes of each report interval as one probe.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    @Test
    public void tripFixesReachTheTrackingServerAsProbes() throws Exception {
        StandInServer server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MovingMapTest.navigate(MovingMapTest.place("Castro", 37.3938, -122.0792),
                MovingMapTest.place("Library", 37.3900, -122.0830), null);
        // Fixes are sent only after the buffer holds the server's policy; up to 60 passes are
        // allowed.
        for (int i = 0; i < 60 && GpsLocationBuffer.getInstance().policy == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }

        // The two drives start 0.002° apart in both latitude and longitude, so each probe's
        // positions show which drive it came from.
        assertFixes(drive(server, 37.3930, -122.0800), 37.3930, -122.0800);
        assertFixes(drive(server, 37.3910, -122.0820), 37.3910, -122.0820);
        assertEquals(2, server.probes.size());
    }

    /** Two fixes a little north of the point while moving, then a minute: the probe the server read. */
    private static JSONArray drive(StandInServer server, double lat, double lon) throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The probe count before this drive; the new probe is the one at that index.
        int before = server.probes.size();
        for (int i = 0; i < 2; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Fix 0 is on the point and fix 1 is 0.0005° (about 55 m) north of it, one second
            // later, both at 12 m/s.
            fix.setLatitude(lat + i * 0.0005);
            fix.setLongitude(lon);
            fix.setSpeed(12);
            fix.setTime(System.currentTimeMillis() + i * 1000);
            Shadows.shadowOf(manager).simulateLocation(fix);
        }
        // The fixes come on the location thread and go to the service through the main looper.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Shadow time jumps 60 s so the interval's report runs; the upload then happens off the
        // main thread, so real time is waited out below.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // Waits up to 100 × 50 ms for a new probe; if none arrives, the get below has no element
        // at that index.
        for (int i = 0; i < 100 && server.probes.size() == before; i++) {
            Thread.sleep(50);
        }
        return server.probes.get(before).getJSONArray("fixes");
    }

    private static void assertFixes(JSONArray fixes, double lat, double lon) throws Exception {
        // The JSON text is the failure message, so a wrong count shows what was sent.
        assertEquals(fixes.toString(), 2, fixes.length());
        for (int i = 0; i < 2; i++) {
            // A tolerance of 2e-6° (about 0.2 m) allows small rounding of the coordinates.
            assertEquals(lat + i * 0.0005, fixes.getJSONObject(i).getDouble("lat"), 2e-6);
            assertEquals(lon, fixes.getJSONObject(i).getDouble("lon"), 2e-6);
            assertEquals(12, fixes.getJSONObject(i).getInt("speed"));
        }
    }
}
