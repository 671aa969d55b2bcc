/*
 * Checks that the purchase success screen, opened from an activity whose intent has isFromSplash
 * set to true, starts the dashboard on OK, sets RESULT_OK and finishes.
 */
package com.fenvovel.scout.module.upsell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** After a purchase made from the first-run upsell, OK on the success screen opens the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseSucActivityTest {

    @Test
    public void okAfterFirstRunPurchaseOpensDashboard() {
        // A plain activity takes the upsell's place; only the isFromSplash extra on its intent
        // matters here.
        Activity upsell = Robolectric.buildActivity(Activity.class,
                new Intent().putExtra(UpSellEntryPoint.isFromSplash.name(), true)).setup().get();
        PurchaseSucActivity.startPurchaseSuccess(upsell);
        PurchaseSucActivity success = Robolectric.buildActivity(PurchaseSucActivity.class,
                Shadows.shadowOf(upsell).getNextStartedActivity()).setup().get();

        // A single OK click does three things: starts the dashboard, sets the result, and
        // finishes.
        success.findViewById(R.id.okeyBtn).performClick();
        assertEquals(DashboardFragmentActivity.class.getName(),
                Shadows.shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        // The result code is checked on the success screen itself, which is what the screen that
        // opened it receives.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(success).getResultCode());
        assertTrue(success.isFinishing());
    }
}
