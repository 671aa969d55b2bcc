/*
 * Opens the about screen through its launch method and makes it visible, so its views get real
 * sizes. It checks the version and build labels, the about page loaded into the web view, and a
 * two-tap gesture on the title that starts the secret keys screen. It then changes the shared app
 * info and builds a second screen, showing that the labels are read from that info when a screen
 * is created.
 */
package com.fenvovel.scout.module.preference.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.module.secretkeys.SecretKeysActivity;
import com.fenvovel.scout.widget.HtmlSdkWebViewContainer;
import com.fenvovel.stub.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * About shows the version and build and the about page named by the resource server's legal
 * URLs; a tap in the middle of the title and one at its right open the secret keys.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Sends a down event and an up event at the same point and time, in the view's own
     * coordinates, straight to the view as one plain tap.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aboutShowsVersionAndPageAndHidesSecretKeys() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AboutActivity.launch(from);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // visible() lays the screen out, so the title has a nonzero size for the taps to aim at.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().visible().get();

        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.aboutVersion)).getText().toString());
        assertEquals("Build 1", ((TextView) about.findViewById(R.id.aboutBuildNumber)).getText().toString());
        HtmlSdkWebViewContainer page = (HtmlSdkWebViewContainer) about.findViewById(R.id.webViewId);
        assertEquals("http://127.0.0.1:18080/app/legal/about.html",
                Shadows.shadowOf(page.getWebView()).getLastLoadedUrl());

        View title = about.findViewById(R.id.aboutTitleTextView);
        // The taps below are placed by fractions of the size, so a zero width or height would put
        // them all at the origin.
        assertTrue(title.getWidth() > 0 && title.getHeight() > 0);
        // The first tap lands at the centre and the second near the right edge, at 95% of the
        // width. This pair, in this order, is what must start the next screen.
        tap(title, title.getWidth() / 2f, title.getHeight() / 2f);
        tap(title, title.getWidth() * 0.95f, title.getHeight() / 2f);
        assertEquals(SecretKeysActivity.class.getName(),
                Shadows.shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        ContextManager.getInstance().getAppInfo().versionName = "7.2";
        ContextManager.getInstance().getAppInfo().buildVersion = "3150";
        // A second screen built from the same intent must now show "Version 7.2" and "Build 3150",
        // so the labels come from the app info at creation.
        AboutActivity other = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("Version 7.2", ((TextView) other.findViewById(R.id.aboutVersion)).getText().toString());
        assertEquals("Build 3150", ((TextView) other.findViewById(R.id.aboutBuildNumber)).getText().toString());
    }
}
