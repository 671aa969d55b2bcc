/*
 * Reuses MovingMapTest.navigate and drive to start guidance and move the car. It then reads the
 * ongoing notification back from NotificationManager's shadow by
 * NavNotificationManager.NOTIFICATION_ID. The notification's RemoteViews are applied into a
 * FrameLayout so their views can be queried like any others. Broadcasting NOTIFICATION_ACTION
 * plays the exit tap, after which the notification, the screen and guidance must all end.
 */
package com.fenvovel.scout.module.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.nav.movingmap.MovingMapActivity;
import com.fenvovel.scout.module.nav.movingmap.MovingMapTest;
import com.fenvovel.scout.module.nav.navguidance.NavGuidanceService;
import com.fenvovel.stub.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Guidance during navigation shows the ongoing notification; its exit button ends navigation. */
@RunWith(RobolectricTestRunner.class)
public class NavNotificationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, before navigate plans any route.
        StandInServer.start();
    }

    @Test
    public void guidanceShowsNotificationAndExitEndsNavigation() throws Exception {
        MovingMapActivity screen = MovingMapTest.navigate(MovingMapTest.place("Castro", 37.3938, -122.0792),
                MovingMapTest.place("Library", 37.3900, -122.0830), null);
        Application app = RuntimeEnvironment.getApplication();

        // Guidance goes on from the position engine's reports; the notification shows the turn ahead and the street.
        MovingMapTest.drive(screen, 37.3900, -122.0830);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = Shadows.shadowOf(manager).getNotification(NavNotificationManager.NOTIFICATION_ID);
        // The collapsed view gives the turn icon and street name; the expanded view, applied next,
        // gives the distance.
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        // getCreatedFromResId identifies the drawable by the resource it was loaded from.
        assertEquals(R.drawable.turn_icon_big_destination_ahead_unfocused, Shadows.shadowOf(
                ((ImageView) shown.findViewById(R.id.notificationTurnTypeResId)).getDrawable()).getCreatedFromResId());
        assertEquals("Castro St", ((TextView) shown.findViewById(R.id.notificationStreetName)).getText().toString());
        shown = notification.bigContentView.apply(app, new FrameLayout(app));
        assertEquals("0.2", ((TextView) shown.findViewById(R.id.notificationTurnDistance)).getText().toString());

        app.sendBroadcast(new Intent(NavNotificationManager.NOTIFICATION_ACTION));
        // Broadcasts are delivered through the main looper here, so this idle runs the exit before
        // the checks.
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(manager).getNotification(NavNotificationManager.NOTIFICATION_ID));
        assertTrue(screen.isFinishing());
        // Guidance may stop after the broadcast has been handled, so up to 60 rounds are allowed
        // for isNavigating to turn false.
        for (int i = 0; i < 60 && NavGuidanceService.isNavigating(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertFalse(NavGuidanceService.isNavigating());
    }
}
