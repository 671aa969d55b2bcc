package com.fenvovel.scout.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.splash.SplashActivity;
import com.fenvovel.stub.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app starts from its launcher through the manifest's Application and, on a first run, shows
 * the splash screen with its terms and Continue.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test. The returned server is not kept, because this test inspects
        // only views, not requests.
        StandInServer.start();
    }

    @Test
    public void launcherOpensSplashWithTermsOnFirstRun() throws InterruptedException {
        // setup() takes the launcher through create, start and resume.
        ScoutActivity launcher = Robolectric.buildActivity(ScoutActivity.class).setup().get();
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, next).setup();
        // The terms show once the bootstrap requests to the stand-in server have come back.
        for (int i = 0; i < 200 && splash.get().findViewById(R.id.tocContainer).getVisibility() != View.VISIBLE; i++) {
            // Runs 100 ms of queued main-thread work, then sleeps 50 ms so background replies can
            // arrive. There are at most 200 passes.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Fails if the terms never became visible within the polling limit.
        assertEquals(View.VISIBLE, splash.get().findViewById(R.id.tocContainer).getVisibility());
        Button continueButton = (Button) splash.get().findViewById(R.id.continueBtn);
        assertEquals(View.VISIBLE, continueButton.getVisibility());
        assertTrue(continueButton.getText().length() > 0);
    }
}
