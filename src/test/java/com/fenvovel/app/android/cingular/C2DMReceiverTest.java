package com.fenvovel.app.android.cingular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenvovel.app.android.c2dm.C2DMessaging;
import com.fenvovel.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Legacy C2DM pushes reach the receiver service, which shows them and registers its id. */
@RunWith(RobolectricTestRunner.class)
public class C2DMReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushedMessageIsShownAsNotificationOpeningTheApp() {
        Intent push = deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Road works ahead")
                .putExtra("action", "maitai://route"));
        assertEquals(C2DMReceiver.class.getName(), push.getComponent().getClassName());

        // The notification is found by both tag and id, so both must match what the receiver
        // posts.
        Notification n = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("C2DM_NOTIFICATION_ID", 505);
        assertNotNull(n);
        Intent open = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(FenvoVel.class.getName(), open.getComponent().getClassName());
        assertEquals("maitai://route", open.getStringExtra("REQUEST_URI"));
    }

    @Test
    public void newRegistrationIdIsSentToTheNotificationServerAndKept() throws Exception {
        StandInServer server = StandInServer.start();
        deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "c2dm-42"));
        assertEquals("c2dm-42", C2DMessaging.getRegistrationId(app));
        // The list is read under its lock because requests may still be recorded on the server's
        // side while the test counts them.
        synchronized (server.requests) {
            assertEquals(1, server.requests.stream().filter(r -> r.contains("/register")).count());
        }
    }

    /** What the platform does: the broadcast reaches the manifest receiver, which starts the service. */
    private Intent deliver(Intent broadcast) {
        // Adds the app's package name as a category before sending. The null means receivers need
        // no permission.
        app.sendOrderedBroadcast(broadcast.addCategory(app.getPackageName()), null);
        // Runs the queued broadcast so that the receiver can start the service; without this,
        // getNextStartedService would find nothing.
        ShadowLooper.idleMainLooper();
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        // Robolectric does not run started services by itself, so the test creates one and calls
        // onHandleIntent here, which makes the work finish before deliver returns.
        Robolectric.buildService(C2DMReceiver.class, started).create().get().onHandleIntent(started);
        return started;
    }
}
