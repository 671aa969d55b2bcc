/*
 * Checks the retention offer's "No thanks" path against StandInServer. The test puts in an active
 * subscription and syncs it, opens RetentionOfferActivity, and calls the page's
 * nativeServiceRequest bridge the way the page script would. It then waits for the activity to
 * finish and checks for a cancel POST and a dashboard launch.
 */
package com.fenvovel.scout.module.upsell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.stub.StandInServer;
import com.fenvovel.user.ServiceHolder;
import com.fenvovel.user.ServiceType;
import com.fenvovel.webbridge.NativeServiceBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A subscriber who answers "No thanks" to the retention offer has the plan cancelled and returns to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class RetentionOfferActivityTest {

    @Test
    public void noThanksCancelsThePlan() throws Exception {
        StandInServer server = StandInServer.start();
        long now = System.currentTimeMillis(), day = 24 * 3600 * 1000L;
        // The subscription started 90 days ago, was updated 10 days ago and ends 20 days from now.
        server.subscriptions.put(new JSONObject().put("transaction_id", "t-7").put("sku", "premium_month").put("status", "ACTIVE")
                .put("start_time", now - 90 * day).put("end_time", now + 20 * day).put("update_time", now - 10 * day));
        // The default service is released before the sync, and the sync must run before the offer
        // screen opens so that the active plan is known.
        ServiceHolder.getInstance().getService(ServiceType.DEFAULT).release();
        UpSellManager.getInstance().requestSubscriptionSync();

        RetentionOfferActivity offer = Robolectric.buildActivity(RetentionOfferActivity.class).setup().get();
        // The bridge object is the one registered on the WebView under "nativeServiceRequest", the
        // name the page's script calls.
        NativeServiceBridge page = (NativeServiceBridge) Shadows.shadowOf(offer.webViewContainer.getWebView())
                .getJavascriptInterface("nativeServiceRequest");
        // serviceId 3 tags the request, and "onNoThanks" selects the handler.
        page.execute("{\"serviceId\":3,\"service\":\"onNoThanks\"}");
        // Waits at most 100 rounds, because the cancel call finishes off the main thread before
        // the screen closes.
        for (int i = 0; i < 100 && !offer.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(offer.isFinishing());
        // Only the log text is checked: the cancel must have been sent as a POST to
        // /billing/v1/cancel.
        assertTrue(server.requests.toString().contains("POST /billing/v1/cancel"));
        assertEquals(DashboardFragmentActivity.class.getName(),
                Shadows.shadowOf(offer).getNextStartedActivity().getComponent().getClassName());
    }
}
