package com.fenvovel.scout.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.module.SessionManager;
import com.fenvovel.scout.module.SessionManager2;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.module.splash.SplashActivity;
import com.fenvovel.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A signed-in user who has synced before goes from the splash straight to the dashboard, and the app's
 * return to the foreground (AppLifecycleTracker) syncs the purchase and the user's data with the servers.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturningUserTest {

    @Test
    public void returningUserGoesToDashboardAndForegroundSyncs() throws Exception {
        StandInServer server = StandInServer.start();
        // What the first run's sign-in and sync left behind.
        SessionManager.getInstance().refreshCredentials();
        SessionManager2.getInstance().signIn();
        // Stores the current app id as the saved application id.
        AppPrefs.getInstance().setApplicationId(ContextManager.getInstance().getAppId());
        // A last update time of now marks the user's data as already synced.
        UserItemCache.getInstance().setLastUpdateTime(System.currentTimeMillis());
        // Grants the permission up front, as on a device where the user has already allowed it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        // The launcher finishes in onCreate, so (as on a device) it is never started.
        ScoutActivity launcher = Robolectric.buildActivity(ScoutActivity.class).create().get();
        // The splash is built from the launcher's own Intent, so any extras it set reach the
        // splash.
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        Intent started = null;
        // Tries up to 200 times: each pass runs 100 ms of queued main-thread work, then sleeps 50
        // ms so background work can answer. If nothing starts, started stays null and the
        // assertion below throws.
        for (int i = 0; i < 200 && started == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            started = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(DashboardFragmentActivity.class.getName(), started.getComponent().getClassName());
        String requests;
        // Takes a copy under the list's lock, since the server's threads may still be adding
        // requests.
        synchronized (server.requests) {
            requests = server.requests.toString();
        }
        assertTrue(requests, requests.contains("/billing/v1/getsubscription"));
        assertTrue(requests, requests.contains("/user/v6/sync"));
    }
}
