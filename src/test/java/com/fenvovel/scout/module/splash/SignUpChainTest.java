/*
 * Drives the first-run flow through the real launcher and splash screens against StandInServer.
 * The first test uses a device number too short to be accepted. Continue therefore opens
 * phone-number entry, and the test feeds a number back as that screen's result. It then checks
 * that register, login and sync requests reached the server, that the upsell screen opened, that
 * the user id is numeric, and which plans are offered. The second test adds an active subscription
 * first and expects the dashboard. The private helpers poll the main looper with real sleeps
 * because the network work completes off the main thread.
 */
package com.fenvovel.scout.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.app.ScoutActivity;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.vo.offer.TnOffer;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.login.phonenumber.PhoneNumberActivity;
import com.fenvovel.scout.module.upsell.UpSellManager;
import com.fenvovel.scout.module.upsell.UpSellOptionsActivity;
import com.fenvovel.stub.StandInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * On a first run, Continue on the splash asks for the phone number when the device's is no phone number,
 * then signs the user up and in with the user server, syncs its data, and the unpaid user meets the upsell with
 * the paid plans and the free one; a paying user goes to the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpChainTest {

    @Test
    public void continueOnFirstRunSignsUpSyncsAndOpensUpsell() throws Exception {
        // start returns the server instance, whose requests log and subscriptions list the test
        // reads and changes.
        StandInServer server = StandInServer.start();
        // A device number too short to be a phone number: the user is asked for it.
        SplashActivity splash = launch("555123");
        // performClick runs the splash's Continue handler on the main thread; nextStarted then
        // waits for whatever that handler starts.
        splash.findViewById(R.id.continueBtn).performClick();
        Intent phoneEntry = nextStarted(splash);
        assertEquals(PhoneNumberActivity.class.getName(), phoneEntry.getComponent().getClassName());

        // receiveResult delivers RESULT_OK with the entered number as if PhoneNumberActivity had
        // finished, which resumes the sign-up chain.
        Shadows.shadowOf(splash).receiveResult(phoneEntry, Activity.RESULT_OK,
                new Intent().putExtra(IntentExtraKey.phoneNumber.name(), "5551234567"));
        Intent started = nextStarted(splash);
        String requests;
        // The request log is read inside its monitor so that toString takes a consistent snapshot.
        synchronized (server.requests) {
            requests = server.requests.toString();
        }
        assertTrue(requests, requests.contains("/user/v6/identity/register"));
        assertTrue(requests, requests.contains("/user/v6/identity/login"));
        assertTrue(requests, requests.contains("/user/v6/sync"));
        assertEquals(UpSellOptionsActivity.class.getName(), started.getComponent().getClassName());
        // The user server's id stays through the subscription sync; the plans page lists the paid plan and the free one.
        assertTrue(AppPrefs.getInstance().getUserId(), AppPrefs.getInstance().getUserId().matches("[1-9][0-9]*"));
        List<String> plans = new ArrayList<>();
        // The plan codes are collected in the order returned, so the assertion below also fixes
        // the order: free plan first.
        for (TnOffer offer : UpSellManager.getInstance().getAvailableOffers(false)) {
            plans.add(offer.offerCode);
        }
        assertEquals(Arrays.asList("basic_free", "premium_month_promotion"), plans);
    }

    @Test
    public void payingUserGoesToDashboard() throws Exception {
        StandInServer server = StandInServer.start();
        // day is a long, 86,400,000 ms. With that, 29 * day = 2,505,600,000 does not overflow,
        // though it is above the int limit of 2,147,483,647.
        long now = System.currentTimeMillis(), day = 24 * 3600 * 1000L;
        // The subscription started a day ago and ends 29 days from now, so it is active at login.
        server.subscriptions.put(new JSONObject().put("transaction_id", "t-3").put("sku", "premium_month").put("status", "ACTIVE")
                .put("start_time", now - day).put("end_time", now + 29 * day).put("update_time", now - day));
        // The finally block removes entry 0, which assumes this subscription is the first one in
        // the list. Removing it keeps the paying user out of later tests that share the server.
        try {
            SplashActivity splash = launch("+15557654321");
            splash.findViewById(R.id.continueBtn).performClick();
            assertEquals(DashboardFragmentActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        } finally {
            server.subscriptions.remove(0);
        }
    }

    /** Starts the app from its launcher as a new user with the given device number, up to the splash's terms. */
    private static SplashActivity launch(String deviceNumber) throws InterruptedException {
        // Granting READ_PHONE_STATE and then setting the line number decides what the app reads as
        // the device's own number.
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(deviceNumber);
        // Only create() is called: the launcher forwards to the splash by starting it, and that
        // recorded intent builds the splash.
        ScoutActivity launcher = Robolectric.buildActivity(ScoutActivity.class).create().get();
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        // Waits at most 200 rounds for the terms container to become visible, the point where
        // Continue is meant to be used.
        for (int i = 0; i < 200 && splash.findViewById(R.id.tocContainer).getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        return splash;
    }

    /**
     * Waits at most 300 rounds and returns null if nothing was started, so callers then fail with
     * a NullPointerException.
     */
    private static Intent nextStarted(SplashActivity splash) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 300 && started == null; i++) {
            idle();
            started = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        return started;
    }

    /**
     * Moves the main looper forward 100 ms so posted callbacks run, then sleeps 50 ms of real time
     * so that background threads can make progress.
     */
    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
    }
}
