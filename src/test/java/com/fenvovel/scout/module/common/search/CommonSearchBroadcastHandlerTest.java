/*
 * Registers a CommonSearchBroadcastHandler for the ads action, starts the auto one box with a
 * keyword so that it searches, and polls until the handler's callback has passed on a result. The
 * last two assertions show that the handler's static current container is handed out once and then
 * cleared.
 */
package com.fenvovel.scout.module.common.search;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.IntentFilter;

import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.module.onebox.AutoOneboxActivity;
import com.fenvovel.stub.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A search's ads results are broadcast to the other screens listening for them. */
@RunWith(RobolectricTestRunner.class)
public class CommonSearchBroadcastHandlerTest {

    /**
     * A one-slot array, because the callback lambda cannot assign a local variable. It stays null
     * until the callback runs.
     */
    private final CommonSearchResultContainer[] received = new CommonSearchResultContainer[1];

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void searchAdsResultsReachTheListeningScreenOnce() throws Exception {
        CommonSearchBroadcastHandler handler = new CommonSearchBroadcastHandler(c -> received[0] = c);
        // Registered on the application context before the search starts, so the broadcast is not
        // sent before anyone listens.
        RuntimeEnvironment.getApplication().registerReceiver(handler, new IntentFilter("com.fenvovel.commonsearch.ads"));

        Robolectric.buildActivity(AutoOneboxActivity.class,
                new Intent().putExtra("keyword_from_scout_connect", "coffee")).setup();
        // Up to 100 rounds of looper time plus a sleep, stopping as soon as the callback has
        // stored a container.
        for (int i = 0; i < 100 && received[0] == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(StandInServer.start().requests.stream().anyMatch(r -> r.contains("/ads/v1/")));
        assertNotNull(received[0]);
        // The first read returns the container the callback got, and the second returns null, so a
        // read consumes it.
        assertSame(received[0], CommonSearchBroadcastHandler.getCurrentCommonSearchResultContainer());
        assertNull(CommonSearchBroadcastHandler.getCurrentCommonSearchResultContainer());
    }
}
