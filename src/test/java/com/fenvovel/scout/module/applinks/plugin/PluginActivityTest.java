package com.fenvovel.scout.module.applinks.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.fenvovel.scout.app.ScoutApplication;
import com.fenvovel.scout.module.map.MapActivity;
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

/** J61: a map link from another app is parsed, its address validated, and the place shown on the map. */
@RunWith(RobolectricTestRunner.class)
public class PluginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void mapLinkShowsTheValidatedPlaceOnTheMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?q=201+Castro+St,Mountain+View+CA"));
        assertEquals(PluginActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ScoutApplication.setReady();
        PluginActivity plugin = Robolectric.buildActivity(PluginActivity.class, link.setClass(app, PluginActivity.class)).setup().get();
        for (int i = 0; i < 100 && Shadows.shadowOf(plugin).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        Intent next = Shadows.shadowOf(plugin).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
    }
}
