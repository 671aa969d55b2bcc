/*
 * Feeds commute alert pushes to CommuteIntentService and inspects the notification it posts under
 * id 21233. setUp stores home and work places and gets the notification manager. Each test except
 * the last enables one direction in the commute alert store before pushing; the last enables
 * neither. The notification's content intent is read back, and in the second test it is used to
 * build CommuteAlertEventLinkActivity to see where a tap leads.
 */
package com.fenvovel.scout.module.commute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.data.store.AlertKey;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.module.nav.traffic.TrafficSummaryActivity;
import com.fenvovel.user.vo.LoginType;
import com.fenvovel.user.vo.UserCredentials;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.module.applinks.commute.CommuteAlertEventLinkActivity;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.stub.StandInServer;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A commute alert push plans the commute on the map server and posts the commute notification. */
@RunWith(RobolectricTestRunner.class)
public class CommuteIntentServiceTest {

    private NotificationManager notifications;

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Home and work need coordinates for the directions request. place derives each id from
        // the name.
        HomeWorkAddresses.getInstance().setHome(place("home", 37.3861, -122.0839));
        HomeWorkAddresses.getInstance().setWork(place("work", 37.4419, -122.1430));
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushPostsCommuteNotificationThatOpensTheAlertLink() throws Exception {
        // Enables home-to-work alerts before the push; the last test shows that nothing is posted
        // without such a flag.
        enable(AlertKey.isH2wEnable);
        push("HomeToWork");

        Notification n = Shadows.shadowOf(notifications).getNotification(21233);
        assertNotNull(n);
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("/maps/v4/directions")));
        Intent tap = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(CommuteAlertEventLinkActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("HomeToWork", tap.getStringExtra("type"));
        // A positive travel time shows that the directions answer reached the notification.
        assertTrue(tap.getIntExtra("travelTime", 0) > 0);
        assertEquals("Scout", n.extras.getString(Notification.EXTRA_TITLE));
        // The text gives travel time plus delay in whole minutes. For example, 1500 s of travel
        // and 130 s of delay give 1630 / 60 = 27 min, because integer division drops the
        // remainder.
        int minutes = (tap.getIntExtra("travelTime", 0) + tap.getIntExtra("delay", 0)) / 60;
        assertEquals("Your commute to work takes " + minutes + "min, slowest on " + tap.getStringExtra("longestStreet")
                + ", with 0 traffic incidents.", n.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void tapOpensTrafficSummaryForSignedInUser() throws Exception {
        enable(AlertKey.isW2hEnable);
        // Saved credentials make the user signed in, which routes the tap to the traffic summary.
        UserCredentials credentials = new UserCredentials();
        credentials.type = LoginType.SCOUT_PTN;
        credentials.key = "4085550100";
        AppPrefs.getInstance().saveUserCredentials(credentials);
        push("WorkToHome");
        Notification n = Shadows.shadowOf(notifications).getNotification(21233);
        assertTrue(n.extras.getString(Notification.EXTRA_TEXT).startsWith("Your commute to home takes "));
        Intent tap = Shadows.shadowOf(n.contentIntent).getSavedIntent();

        // Only create is run; the link activity starts the next screen and finishes from onCreate.
        CommuteAlertEventLinkActivity link = Robolectric.buildActivity(CommuteAlertEventLinkActivity.class, tap).create().get();
        Intent next = Shadows.shadowOf(link).getNextStartedActivity();
        assertEquals(TrafficSummaryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(link.isFinishing());
    }

    @Test
    public void disabledDirectionPostsNothing() {
        // No enable call comes before this push, so the work-to-home alert is expected to be off.
        push("WorkToHome");
        assertNull(Shadows.shadowOf(notifications).getNotification(21233));
    }

    /**
     * Builds a push shaped as the messaging library delivers it: a from sender and a data field
     * holding JSON whose type names the commute direction.
     */
    private static void push(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        bundle.putString("data", "{\"type\":\"" + type + "\"}");
        Robolectric.setupService(CommuteIntentService.class).onMessageReceived(new RemoteMessage(bundle));
    }

    private static void enable(AlertKey key) {
        // The write is followed by commit, so the flag is saved before the push reads it.
        DataStoreRegistry.getInstance().getCommuteAlertStore().writeBoolean(key.name(), true);
        DataStoreRegistry.getInstance().getCommuteAlertStore().commit();
    }

    private static Entity place(String name, double lat, double lon) {
        Entity e = new Entity();
        e.name = name;
        e.entityId = name + "-id";
        e.location = new LatLon();
        e.location.lat = lat;
        e.location.lon = lon;
        return e;
    }
}
