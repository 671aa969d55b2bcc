/*
 * Robolectric tests of the legacy entry activity. A DRIVE_TO or VIEW_MAP intent carrying a map of
 * plug-in data turns into state of the AppLinksPrefs singleton (action, source, addresses), and
 * the splash screen is then started. A later intent to the already running activity arrives
 * through newIntent and overwrites that state. MaiTaiListener is checked to forward its
 * REQUEST_URI in an intent that the package manager resolves to FenvoVel.
 */
package com.fenvovel.app.android.cingular;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.fenvovel.scout.data.store.AppLinksPrefs;
import com.fenvovel.scout.data.store.ComingFromSource;
import com.fenvovel.scout.module.applinks.vo.AppLinksAction;
import com.fenvovel.scout.module.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/**
 * A third-party app's intent reaches the older entry point, which hands its data to the
 * current app's links and opens it through the splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FenvoVelTest {

    /** The running entry point (singleTop) hands a second intent on the same way as the first. */
    @Test
    public void driveToAndThenViewMapIntentsAreHandedToThePluginSession() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("address", "1 Main St");
        // The HashMap travels as a Serializable extra under the plug-in data key, and its address
        // entry becomes the first address line.
        Intent intent = new Intent("com.fenvovel.intent.action.DRIVE_TO").putExtra("com.fenvovel.plugin.data", data);
        ActivityController<FenvoVel> controller = Robolectric.buildActivity(FenvoVel.class, intent).setup();
        FenvoVel legacy = controller.get();
        // Runs anything the activity posted to the main looper, so the checks below see finished
        // work.
        ShadowLooper.idleMainLooper();

        // A singleton, so the same object is read again after the second intent below.
        AppLinksPrefs links = AppLinksPrefs.getInstance();
        assertEquals(AppLinksAction.drive, links.getSelectType());
        assertEquals(ComingFromSource.plugin, links.getComingFrom());
        assertEquals("1 Main St", links.getAddresses().get(0).firstLine);
        assertEquals(SplashActivity.class.getName(),
                Shadows.shadowOf(legacy).getNextStartedActivity().getComponent().getClassName());

        // The same map object is changed and sent again; the assertions that follow show the new
        // intent's data replacing the first's.
        data.put("address", "2 Oak Ave");
        // newIntent delivers to the existing activity instance instead of creating a second one.
        controller.newIntent(new Intent("com.fenvovel.intent.action.VIEW_MAP").putExtra("com.fenvovel.plugin.data", data));
        assertEquals(AppLinksAction.map, links.getSelectType());
        assertEquals("2 Oak Ave", links.getAddresses().get(0).firstLine);
        assertEquals(SplashActivity.class.getName(),
                Shadows.shadowOf(legacy).getNextStartedActivity().getComponent().getClassName());
    }

    /** A view-map intent without extras still opens the app. */
    @Test
    public void viewMapIntentWithoutExtrasOpensTheSplashScreen() {
        ActivityController<FenvoVel> controller = Robolectric.buildActivity(FenvoVel.class).setup();
        FenvoVel legacy = controller.get();
        ShadowLooper.idleMainLooper();
        // Consumes the splash start caused by setup, so the next read returns only the start
        // caused by the new intent.
        Shadows.shadowOf(legacy).getNextStartedActivity();

        // Carries no extras: the test expects the missing data map to cause no failure and still
        // lead to a splash start.
        controller.newIntent(new Intent("com.fenvovel.intent.action.VIEW_MAP"));
        assertEquals(SplashActivity.class.getName(),
                Shadows.shadowOf(legacy).getNextStartedActivity().getComponent().getClassName());
    }

    /** MaiTaiListener wakes the entry point with the MaiTai request's URI. */
    @Test
    public void maiTaiRequestIsForwardedToTheEntryPoint() {
        Intent request = new Intent("com.fenvovel.intent.action.maitai").putExtra("REQUEST_URI", "maitai://drive?addr=1%20Main%20St");
        MaiTaiListener listener = Robolectric.buildActivity(MaiTaiListener.class, request).setup().get();
        Intent forwarded = Shadows.shadowOf(listener).getNextStartedActivity();

        // maitaiAction is FenvoVel's own constant, so the listener and the entry point must agree
        // on it.
        assertEquals(FenvoVel.maitaiAction, forwarded.getAction());
        assertEquals("maitai://drive?addr=1%20Main%20St", forwarded.getStringExtra("REQUEST_URI"));
        // Resolved through the package manager, so this passes only if the manifest routes the
        // forwarded action to FenvoVel.
        assertEquals(FenvoVel.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(forwarded, 0).activityInfo.name);
    }
}
