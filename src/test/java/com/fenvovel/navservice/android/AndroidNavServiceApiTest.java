/*
 * Starts a NavRequest through AndroidNavServiceApi, takes the service Intent that Robolectric
 * recorded instead of running the service, and parses it back with parseIntent. The has* flags on
 * ServiceRequest tell fields that were set apart from fields left at their defaults.
 */
package com.fenvovel.navservice.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.fenvovel.navservice.NavRequest;
import com.fenvovel.navservice.ServiceRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The legacy entry activity's nav request reaches the service with only the fields it set. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidNavServiceApiTest {

    @Test
    public void requestSurvivesTheIntentAndUnsetFieldsStayUnset() {
        Application app = RuntimeEnvironment.getApplication();
        NavRequest request = new NavRequest();
        request.setPid(42);
        request.setServerUrl("http://host:80/resource-cserver/fenvovel-server-pb");
        // The phone URI comes back in the parsed request as userId.
        request.setPhoneUri("tel:5551234");
        // Enabling the request turns on both hasTrackingEnabled and trackingEnabled after parsing.
        request.setEnabled(true);

        new AndroidNavServiceApi(app, NavServiceAN.class).startRequest(request);
        // Robolectric keeps the Intent passed to startService, so the target component and extras
        // can be inspected.
        Intent sent = Shadows.shadowOf(app).getNextStartedService();
        ServiceRequest parsed = AndroidNavServiceApi.parseIntent(sent);

        assertEquals(NavServiceAN.class.getName(), sent.getComponent().getClassName());
        assertEquals(42, parsed.pid);
        assertEquals("http://host:80/resource-cserver/fenvovel-server-pb", parsed.serverUrl);
        assertEquals("tel:5551234", parsed.userId);
        assertTrue(parsed.hasTrackingEnabled && parsed.trackingEnabled);
        // The device id and the extra info were never set on the request, so their flags stay
        // false.
        assertFalse(parsed.hasDeviceId);
        assertFalse(parsed.hasExtraInfo);
    }
}
