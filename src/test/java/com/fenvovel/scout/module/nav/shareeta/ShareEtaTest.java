/*
 * Starts ShareEtaActivity for a destination, waits until the activity has a short URL from
 * StandInServer, and checks that the URL ends the editable message. Pressing send must then finish
 * the activity and start a chooser that wraps an ACTION_SEND carrying the same text, and the
 * result handed back must carry the URL. Both waits use idleUntil, because the URL request and the
 * hand-off complete asynchronously on the main looper.
 */
package com.fenvovel.scout.module.nav.shareeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.stub.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The share-ETA screen puts the stand-in's tiny URL in the message and sends it through the share chooser. */
@RunWith(RobolectricTestRunner.class)
public class ShareEtaTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Up to 200 rounds of 100 ms looper time and a 50 ms sleep, stopping as soon as done returns
     * true. It does not fail when the rounds run out; the assertions that follow do.
     */
    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void messageGetsTinyUrlAndGoesToChooser() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Entity destination = new Entity();
        destination.entityId = "mv-001";
        destination.name = "Castro Street Coffee";
        destination.location = new LatLon();
        destination.location.lat = 37.3938;
        destination.location.lon = -122.0792;
        ShareEtaActivity.startShareEta(host, null, destination, 600000);
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();

        final ShareEtaActivity share = Robolectric.buildActivity(ShareEtaActivity.class, next).setup().get();
        // The send button turning enabled is the sign that the URL has arrived.
        idleUntil(() -> share.findViewById(R.id.shareEtaSendButton).isEnabled());
        // The URL is read back from the activity's own intent extras.
        String tinyUrl = share.getIntent().getStringExtra(IntentExtraKey.tinyUrl.name());
        // String.valueOf makes a missing URL print as "null" in the failure message.
        assertTrue(String.valueOf(tinyUrl), tinyUrl.startsWith("http://127.0.0.1:" + StandInServer.PORT + "/s/"));
        String sms = ((EditText) share.findViewById(R.id.shareEtaSms)).getText().toString();
        // The message names the destination and ends with the URL.
        assertTrue(sms, sms.contains("Castro Street Coffee") && sms.endsWith(tinyUrl));

        share.findViewById(R.id.shareEtaSendButton).performClick();
        final Application app = RuntimeEnvironment.getApplication();
        // The chooser is recorded on the application's shadow, so the test waits for both the
        // finish and that started intent.
        idleUntil(() -> share.isFinishing() && Shadows.shadowOf(app).peekNextStartedActivity() != null);
        // peek in the wait leaves the intent in place, and this get takes it.
        Intent chooser = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real share intent travels inside the chooser under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(tinyUrl));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(share).getResultCode());
        // The host gets the same URL back in the result intent.
        assertEquals(tinyUrl, Shadows.shadowOf(share).getResultIntent().getStringExtra(IntentExtraKey.tinyUrl.name()));
    }
}
