package com.fenvovel.scout.module.gpstracking.service;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.location.Location;
import android.location.LocationManager;

import com.fenvovel.scout.module.gpstracking.controller.TrackingController;
import com.fenvovel.scout.module.gpstracking.vo.LocationSource;
import com.fenvovel.scout.module.gpstracking.vo.Policies;
import com.fenvovel.scout.module.gpstracking.vo.Policy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * J66: while tracking is on, the controller binds the tracking service and hands it the policy and
 * every fix; the service keeps the fixes the policy allows for its next report.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    @Test
    public void fixesReachTheServiceUnderAnEnabledPolicy() throws Exception {
        NavService service = Robolectric.buildService(NavService.class).create().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), NavService.class), service.onBind(null));
        Policies policies = new Policies();
        Policy gps = new Policy(LocationSource.gps);
        gps.enable = true;
        gps.stop = true;
        policies.gPolicies.add(gps);
        TrackingController tracking = TrackingController.getInstance();
        tracking.setPolicies(policies);
        tracking.setEnabled(true);
        tracking.applyState();
        // The policy reaches the service once it is bound.
        for (int i = 0; i < 40 && GpsLocationBuffer.getInstance().policy == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(37.4);
        fix.setLongitude(-122.1);
        tracking.onLocationChanged(fix);
        ShadowLooper.idleMainLooper();

        List<Location> kept = GpsLocationBuffer.getInstance().drainLocations();
        assertEquals(1, kept.size());
        assertEquals(37.4, kept.get(0).getLatitude(), 0);
        tracking.setEnabled(false);
    }
}
