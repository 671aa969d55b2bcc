/*
 * Drives the plans page through its nativeServiceRequest bridge after releasing the default
 * service. First getPurchaseOptions must load a URL that names premium_month. Then onPurchase for
 * that plan must POST to the billing server. The test waits for a toast, and expects "Payment
 * declined", a closed progress dialog, HYBRID still unpaid and the page still open.
 */
package com.fenvovel.scout.module.upsell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.vo.offer.PremiumFeature;
import com.fenvovel.stub.StandInServer;
import com.fenvovel.user.ServiceHolder;
import com.fenvovel.user.ServiceType;
import com.fenvovel.webbridge.NativeServiceBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The plans page lists the offers; buying one goes to the billing server, which declines an unpaid user. */
@RunWith(RobolectricTestRunner.class)
public class UpSellOptionsActivityTest {

    @Test
    public void purchaseIsDeclinedAndTheUserStaysUnpaid() throws Exception {
        StandInServer server = StandInServer.start();
        ServiceHolder.getInstance().getService(ServiceType.DEFAULT).release();
        // A plain intent is used with no entry-point extras, so the screen opens as it would from
        // anywhere other than the splash.
        UpSellOptionsActivity upsell = Robolectric.buildActivity(UpSellOptionsActivity.class).setup().get();
        // What the plans page's script calls.
        NativeServiceBridge page = (NativeServiceBridge) Shadows.shadowOf(upsell.webViewContainer.getWebView())
                .getJavascriptInterface("nativeServiceRequest");

        // The purchase options come back to the page as a URL loaded into the WebView, so the
        // check reads the last loaded URL.
        page.execute("{\"serviceId\":1,\"service\":\"getPurchaseOptions\"}");
        assertTrue(Shadows.shadowOf(upsell.webViewContainer.getWebView()).getLastLoadedUrl().contains("premium_month"));

        // The data field holds the plan code to buy.
        page.execute("{\"serviceId\":2,\"service\":\"onPurchase\",\"data\":\"premium_month\"}");
        // The toast is the sign that the purchase call has completed; the wait ends after 100
        // rounds.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(server.requests.toString().contains("POST /billing/v1/purchase"));
        assertEquals("Payment declined", ShadowToast.getTextOfLatestToast());
        // The latest dialog, opened while the purchase was running, must be dismissed once the
        // decline is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AppPrefs.getOfferStatus(PremiumFeature.HYBRID));
        assertFalse(upsell.isFinishing());
    }
}
