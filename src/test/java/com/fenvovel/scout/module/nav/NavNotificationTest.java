package com.fenvovel.scout.module.nav;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenvovel.map.vo.TurnType;
import com.fenvovel.scout.module.nav.movingmap.MovingMapActivity;
import com.fenvovel.scout.module.nav.movingmap.MovingMapTest;
import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceInfoEvent;
import com.fenvovel.stub.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** J25: guidance during navigation shows the ongoing notification; its exit button ends navigation. */
@RunWith(RobolectricTestRunner.class)
public class NavNotificationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void guidanceShowsNotificationAndExitEndsNavigation() throws Exception {
        MovingMapActivity screen = MovingMapTest.navigate(MovingMapTest.place("Castro", 37.3938, -122.0792),
                MovingMapTest.place("Library", 37.3900, -122.0830), null);
        Application app = RuntimeEnvironment.getApplication();

        // What the guidance manager hands the service for the car 300 m before a right turn.
        NavGuidanceInfoEvent info = new NavGuidanceInfoEvent(0, 0, 0, 0);
        info.turnType = TurnType.L2L_TURN_RIGHT;
        info.roadName = "Castro St";
        info.distanceToTurn = 300;
        info.remainingTime = 900;
        info.exitNumber = 120;
        info.laneInfos = new ArrayList<>();
        MovingMapTest.service.onNavEvent(info);
        ShadowLooper.idleMainLooper();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(Shadows.shadowOf(manager).getNotification(NavNotificationManager.NOTIFICATION_ID));

        app.sendBroadcast(new Intent(NavNotificationManager.NOTIFICATION_ACTION));
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(manager).getNotification(NavNotificationManager.NOTIFICATION_ID));
        assertTrue(screen.isFinishing());
    }
}
