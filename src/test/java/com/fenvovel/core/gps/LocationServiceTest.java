/*
 * Checks that LocationService, a process-wide singleton, gets its location from two kinds of
 * source: fixes pushed through Robolectric's shadow LocationManager, and one line read from a
 * loopback socket in mviewer mode. Each test polls for the expected value rather than waiting a
 * fixed time. Each test also stops the service at the end, so a running source does not leak into
 * the next test.
 */
package com.fenvovel.core.gps;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.fenvovel.scout.module.preference.help.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

/**
 * The app's first screen starts the location service from the platform's GPS; the MViewer
 * simulator reads its fixes from a network feed.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    /**
     * Polls up to 60 rounds and stops as soon as the latitude equals the target exactly. Each
     * round advances the main looper by 100 ms and sleeps 50 ms of real time, so it gives up after
     * about 3 s. On timeout it returns quietly and leaves the failure to the assertions that
     * follow.
     */
    private static void waitFor(double latitude) throws InterruptedException {
        for (int i = 0; i < 60 && LocationService.getInstance().getLocation().getLatitude() != latitude; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void foregroundStartsRealGpsWhoseFixesAreTheLocation() throws Exception {
        // The fine-location permission is granted before the activity is set up, so it is already
        // held when setup runs.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(HelpActivity.class).setup();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(47.25);
        fix.setLongitude(8.5);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow hands this fix to the listeners registered with the LocationManager, and the
        // service is one of them.
        Shadows.shadowOf(manager).simulateLocation(fix);
        waitFor(47.25);

        assertEquals(47.25, LocationService.getInstance().getLocation().getLatitude(), 0);
        assertEquals(8.5, LocationService.getInstance().getLocation().getLongitude(), 0);
        LocationService.getInstance().stop();
    }

    @Test
    public void realFixesAreDeliveredOnTheLocationThread() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(HelpActivity.class).setup();
        // Stops whatever the activity started, then restarts explicitly in real mode, so the
        // listener below is attached to a known source.
        LocationService.getInstance().stop();
        LocationService.getInstance().start2(LocationMode.real, null, null, null, null);
        // A one-element array, because the lambda can only capture effectively final locals yet
        // must report the thread name back.
        final String[] thread = new String[1];
        LocationService.getInstance().addListener(location -> thread[0] = Thread.currentThread().getName());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).simulateLocation(fix);
        // The main looper is not idled here, so the fix has to arrive through the service's own
        // thread. The wait is at most 60 × 50 ms = 3 s.
        for (int i = 0; i < 60 && thread[0] == null; i++) {
            Thread.sleep(50);
        }

        assertEquals("Location-Thread", thread[0]);
        LocationService.getInstance().stop();
    }

    @Test
    public void mviewerFeedLineBecomesTheLocation() throws Exception {
        // Port 0 asks the system for a free port, bound to loopback with a backlog of 5.
        final ServerSocket feed = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        new Thread() {
            public void run() {
                try (Socket s = feed.accept(); OutputStream out = s.getOutputStream()) {
                    // The assertions below expect 37.4 and -122.1, which are 3740000 and -12210000
                    // divided by 100000. They also pin the speed and accuracy the service derives
                    // from this same line.
                    out.write("1700000000000,3740000,-12210000,89,90,7358".getBytes("UTF-8"));
                } catch (Exception e) {
                    // the feed closes with the test
                }
            }
        }.start();
        LocationService service = LocationService.getInstance();
        service.init(RuntimeEnvironment.getApplication(), service.config);
        // The port is set after init and before start2, so the connection opened in mviewer mode
        // goes to this feed.
        service.config.setProperty("location.mviewer.server.port", String.valueOf(feed.getLocalPort()));
        service.start2(LocationMode.mviewer, null, "127.0.0.1", null, null);
        waitFor(37.4);

        Location l = service.getLocation();
        assertEquals(37.4, l.getLatitude(), 1e-9);
        assertEquals(-122.1, l.getLongitude(), 1e-9);
        assertEquals(10.0f, l.getSpeed(), 1e-4);
        assertEquals(8192.0f, l.getAccuracy(), 1e-3);
        // The service is stopped before the feed socket is closed.
        service.stop();
        feed.close();
    }
}
