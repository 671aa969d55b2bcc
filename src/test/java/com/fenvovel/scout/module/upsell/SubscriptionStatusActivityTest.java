/*
 * Walks through seeing and cancelling a plan. An active premium_month subscription is added to
 * StandInServer and synced, then SubscriptionStatusActivity is opened. The test expects the price
 * text and a visible cancel button. It confirms the cancel dialog and waits until the latest
 * dialog shows the success message. Finally it checks the cancel request and the stored CANCELLED
 * status, and that OK finishes the screen.
 */
package com.fenvovel.scout.module.upsell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.service.billing.vo.TransactionStatus;
import com.fenvovel.stub.StandInServer;
import com.fenvovel.user.ServiceHolder;
import com.fenvovel.user.ServiceType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A subscriber (as the billing stand-in reports) sees the plan, cancels it and gets the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionStatusActivityTest {

    @Test
    public void subscriberSeesPlanAndCancelsIt() throws Exception {
        StandInServer server = StandInServer.start();
        long now = System.currentTimeMillis(), day = 24 * 3600 * 1000L;
        // The subscription started a day ago and ends 29 days from now.
        server.subscriptions.put(new JSONObject().put("transaction_id", "t-1").put("sku", "premium_month").put("status", "ACTIVE")
                .put("start_time", now - day).put("end_time", now + 29 * day).put("update_time", now - day));
        // The service is released and the subscription synced before the screen opens; the
        // screen's text and cancel button depend on the synced plan.
        ServiceHolder.getInstance().getService(ServiceType.DEFAULT).release();
        UpSellManager.getInstance().requestSubscriptionSync();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SubscriptionStatusActivity.startSubscriptionStatus(from);
        SubscriptionStatusActivity status = Robolectric.buildActivity(SubscriptionStatusActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        // The plan's price is shown in the status field as the exact text "USD4.99".
        assertEquals("USD4.99", ((TextView) status.findViewById(R.id.subscription_status)).getText().toString());
        assertEquals(View.VISIBLE, status.findViewById(R.id.cancel_button).getVisibility());

        status.findViewById(R.id.cancel_button).performClick();
        // Idling lets the confirmation dialog show before its positive button is pressed.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cancelled plan stays until its end time; the screen thanks the user and closes on OK.
        String thanks = status.getString(R.string.SubScriptionSuccess);
        // Polls at most 100 rounds until the newest alert's message equals SubScriptionSuccess;
        // String.valueOf handles a null message.
        for (int i = 0; i < 100 && !thanks.equals(String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(server.requests.toString().contains("POST /billing/v1/cancel"));
        // The stored status becomes CANCELLED even though the plan runs until its end time.
        assertEquals(TransactionStatus.CANCELLED, AppPrefs.getInstance().getActiveSubscription().transaction.status);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the OK handler run before the finishing check.
        ShadowLooper.idleMainLooper();
        assertTrue(status.isFinishing());
    }
}
