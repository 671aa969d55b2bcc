/*
 * Sends a view intent for each map link through the app's own intent resolution, then builds
 * PluginActivity with that link. It waits for the screen PluginActivity starts and checks that
 * screen's class and the Entity values in its dest and original extras. StandInServer is started
 * once for the class before any test.
 */
package com.fenvovel.scout.module.applinks.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.fenvovel.scout.app.ScoutApplication;
import com.fenvovel.scout.module.map.MapActivity;
import com.fenvovel.scout.module.nav.routeplanning.RoutePlanningActivity;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.stub.StandInServer;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * A map link from another app is parsed and its address validated; a place link shows the place on the
 * map, a navigation or directions link plans the route to its destination, from its start address when it has one.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void mapLinkShowsThePlaceAndDriveLinksPlanTheRoute() throws Exception {
        ScoutApplication.setReady();
        assertEquals(MapActivity.class.getName(), open("geo:0,0?q=201+Castro+St,Mountain+View+CA").getComponent().getClassName());
        Intent drive = open("google.navigation:q=Golden+Noodle+House");
        assertEquals(RoutePlanningActivity.class.getName(), drive.getComponent().getClassName());
        assertEquals("Golden Noodle House", ((Entity) drive.getParcelableExtra("dest")).name);
        // The saddr value becomes the original extra and daddr becomes dest, with each + decoded
        // to a space in both names.
        drive = open("http://maps.google.com/maps?saddr=Castro+Street+Coffee&daddr=Sunrise+Diner");
        assertEquals("Sunrise Diner", ((Entity) drive.getParcelableExtra("dest")).name);
        assertEquals("Castro Street Coffee", ((Entity) drive.getParcelableExtra("original")).name);
    }

    /** The screen the link opens, started from the activity the link resolves to. */
    private static Intent open(String uri) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Asserts that the manifest filters send this link to PluginActivity. A link the app would
        // not claim fails here instead of being forced in by the setClass call below.
        assertEquals(PluginActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        PluginActivity plugin = Robolectric.buildActivity(PluginActivity.class, link.setClass(app, PluginActivity.class)).setup().get();
        // Polls for at most 100 rounds. Each round advances the main looper by 100 ms and sleeps
        // 50 ms of real time so background work can post back, and polling stops once a started
        // activity is queued.
        for (int i = 0; i < 100 && Shadows.shadowOf(plugin).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // peek only looks at the queued intent, while get takes it off the queue.
        Intent next = Shadows.shadowOf(plugin).getNextStartedActivity();
        // The link is the failure message, so a link that started nothing is named.
        assertNotNull(uri, next);
        return next;
    }
}
