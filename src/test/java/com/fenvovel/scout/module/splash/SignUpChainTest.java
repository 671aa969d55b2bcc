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
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.login.phonenumber.PhoneNumberActivity;
import com.fenvovel.scout.module.upsell.UpSellOptionsActivity;
import com.fenvovel.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * J02: on a first run, Continue on the splash asks for the phone number when the device's is no phone number,
 * then signs the user up and in with the user server, syncs its data, and the unpaid user meets the upsell.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpChainTest {

    @Test
    public void continueOnFirstRunSignsUpSyncsAndOpensUpsell() throws Exception {
        StandInServer server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A device number too short to be a phone number: the user is asked for it (J48).
        Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("555123");
        ScoutActivity launcher = Robolectric.buildActivity(ScoutActivity.class).create().get();
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        for (int i = 0; i < 200 && splash.findViewById(R.id.tocContainer).getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        splash.findViewById(R.id.continueBtn).performClick();
        Intent phoneEntry = nextStarted(splash);
        assertEquals(PhoneNumberActivity.class.getName(), phoneEntry.getComponent().getClassName());

        Shadows.shadowOf(splash).receiveResult(phoneEntry, Activity.RESULT_OK,
                new Intent().putExtra(IntentExtraKey.phoneNumber.name(), "5551234567"));
        Intent started = nextStarted(splash);
        String requests;
        synchronized (server.requests) {
            requests = server.requests.toString();
        }
        assertTrue(requests, requests.contains("/user/v6/identity/register"));
        assertTrue(requests, requests.contains("/user/v6/identity/login"));
        assertTrue(requests, requests.contains("/user/v6/sync"));
        assertEquals(UpSellOptionsActivity.class.getName(), started.getComponent().getClassName());
    }

    private static Intent nextStarted(SplashActivity splash) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 300 && started == null; i++) {
            idle();
            started = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        return started;
    }

    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
    }
}
