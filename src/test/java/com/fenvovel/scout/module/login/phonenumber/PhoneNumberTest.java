/*
 * Drives phone-number verification through both screens. A number typed on PhoneNumberActivity
 * must start PhoneNumberActivationActivity, whose intent carries a six-digit code. The server's
 * /v2/notify request body must contain the same code. A wrong code and then the right one are
 * typed on fresh activation screens. The right one's OK is handed back to the number screen by
 * receiveResult, and that screen must then finish with the number. idle() is the shared wait step.
 */
package com.fenvovel.scout.module.login.phonenumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The typed number gets an activation code sent by SMS through the notification server; the code typed back
 * on the activation screen returns the number to the caller, a wrong one does not.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberTest {

    @Test
    public void sentCodeTypedBackReturnsTheNumber() throws Exception {
        StandInServer server = StandInServer.start();
        PhoneNumberActivity phone = Robolectric.buildActivity(PhoneNumberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneNumberActivity.class)).setup().get();
        ((EditText) phone.findViewById(R.id.phoneNumberPtnView)).setText("5551234567");
        phone.findViewById(R.id.phoneNumberDone).performClick();
        Intent activation = null;
        // Up to 100 idle() rounds, about 5 s of real sleep, until the number screen has started an
        // activity; if none starts, activation stays null and the test fails at getComponent().
        for (int i = 0; i < 100 && activation == null; i++) {
            idle();
            activation = Shadows.shadowOf(phone).getNextStartedActivity();
        }
        synchronized (server.requests) {
            assertTrue(server.requests.toString(), server.requests.toString().contains("/v2/notify"));
        }
        assertEquals(PhoneNumberActivationActivity.class.getName(), activation.getComponent().getClassName());
        String code = activation.getStringExtra(ActivationExtra.activationCode.name());
        assertTrue(code, code.matches("\\d{6}"));
        synchronized (server.requests) {
            // The body is looked up at the index of the request line, so bodies must stay in step
            // with requests and the entry must read exactly "POST /v2/notify".
            String sms = server.bodies.get(server.requests.indexOf("POST /v2/notify"));
            assertTrue(sms, sms.contains(code));
        }

        // Chosen to differ from the real code: a real "000000" gets "111111", and any other code
        // gets "000000".
        PhoneNumberActivationActivity wrong = enterCode(activation, code.equals("000000") ? "111111" : "000000");
        assertFalse(wrong.isFinishing());

        PhoneNumberActivationActivity right = enterCode(activation, code);
        assertTrue(right.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(right).getResultCode());

        ShadowActivity shadowPhone = Shadows.shadowOf(phone);
        // No data intent is passed, so the number in the number screen's reply must come from its
        // own state.
        shadowPhone.receiveResult(activation, Activity.RESULT_OK, null);
        assertTrue(phone.isFinishing());
        assertEquals("5551234567", shadowPhone.getResultIntent().getStringExtra(IntentExtraKey.phoneNumber.name()));
    }

    /**
     * Each call builds a new screen from the same intent, so the wrong try leaves no view state
     * behind; the 20 rounds run whether or not the screen has answered.
     */
    private static PhoneNumberActivationActivity enterCode(Intent activation, String code) throws InterruptedException {
        PhoneNumberActivationActivity screen = Robolectric.buildActivity(PhoneNumberActivationActivity.class, activation).setup().get();
        ((EditText) screen.findViewById(R.id.phoneNumberActivationCodeView)).setText(code);
        screen.findViewById(R.id.phoneNumberActivationDone).performClick();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        return screen;
    }

    /**
     * Advances the main looper's clock by 100 ms and runs what falls due, then sleeps 50 ms of
     * real time so work on other threads can post back before the next round.
     */
    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
    }
}
