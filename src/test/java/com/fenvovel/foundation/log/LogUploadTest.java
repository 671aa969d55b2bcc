package com.fenvovel.foundation.log;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenvovel.scout.module.preference.about.AboutActivity;
import com.fenvovel.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * An analytics event of a user action goes through the app's logger to the usage log
 * endpoint of the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

    private static boolean received(StandInServer server, String request) {
        synchronized (server.requests) {
            return server.requests.contains(request);
        }
    }

    @Test
    public void leavingAboutIsLoggedToTheUsageEndpoint() throws Exception {
        StandInServer server = StandInServer.start();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AboutActivity.launch(from);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        about.onBackPressed();
        // At most 100 rounds of about 150 ms each, roughly 15 seconds, after which the assertion
        // below decides.
        for (int i = 0; i < 100 && !received(server, "POST /logs/v1/usage"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(received(server, "POST /logs/v1/usage"));
    }
}
