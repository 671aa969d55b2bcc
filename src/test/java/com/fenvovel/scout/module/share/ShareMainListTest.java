/*
 * Checks sharing a place from start to finish against StandInServer. The test launches the share
 * list for a place, waits until the activity has written a tiny URL into its own intent, then
 * picks the SMS entry and the "more" entry from the list. It expects an SMS send intent whose body
 * has the place name and a local /s/ link, and expects the full-list screen to receive the same
 * tiny URL.
 */
package com.fenvovel.scout.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.stub.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Sharing a place asks the stand-in for a tiny URL and hands the text with it to the chosen way of sharing. */
@RunWith(RobolectricTestRunner.class)
public class ShareMainListTest {

    /**
     * The server is started once for the whole class, before any test runs.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void smsCarriesPlaceAndTinyUrl() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Entity place = new Entity();
        place.entityId = "mv-001";
        place.name = "Castro Street Coffee";
        place.location = new LatLon();
        place.location.lat = 37.3938;
        place.location.lon = -122.0792;
        ShareMainListActivity.launch(host, place);
        // launch only records the intent; the share screen is built from it on the next line.
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();

        ShareMainListActivity share = Robolectric.buildActivity(ShareMainListActivity.class, next).setup().get();
        // Polls at most 200 times. Each round moves the main looper forward 100 ms and sleeps 50
        // ms of real time, about 10 s of real waiting in all. It stops as soon as the tiny URL
        // extra appears in the activity's own intent.
        for (int i = 0; i < 200 && share.getIntent().getStringExtra(ShareExtraKey.s4aTinyUrl.name()) == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ListView list = (ListView) share.findViewById(R.id.shareListView);
        // The entries are found by their ShareType instead of by fixed positions, so the test does
        // not depend on the order of the list; -1 means not found yet, and if a type appears twice
        // the last match wins.
        int sms = -1, more = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ShareType type = ((ShareItem) list.getAdapter().getItem(i)).shareType;
            sms = type == ShareType.sms ? i : sms;
            more = type == ShareType.more ? i : more;
        }
        // The item click uses a null view and id 0; only the position decides which share path
        // runs.
        list.performItemClick(null, sms, 0);
        Intent sent = Shadows.shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        String body = sent.getStringExtra("sms_body");
        // The failure message is the body itself. The link must point at the local server's PORT
        // under /s/, which ties it to the tiny URL fetched above.
        assertTrue(body, body.startsWith("Castro Street Coffee") && body.contains("http://127.0.0.1:" + StandInServer.PORT + "/s/"));

        list.performItemClick(null, more, 0);
        Intent full = Shadows.shadowOf(share).getNextStartedActivity();
        assertEquals(ShareFullListActivity.class.getName(), full.getComponent().getClassName());
        // The "more" path forwards the tiny URL it already has instead of leaving the next screen
        // without it.
        assertEquals(share.getIntent().getStringExtra(ShareExtraKey.s4aTinyUrl.name()), full.getStringExtra(ShareExtraKey.s4aTinyUrl.name()));
    }
}
