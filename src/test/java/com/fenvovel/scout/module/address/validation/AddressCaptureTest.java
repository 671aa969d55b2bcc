/*
 * Runs the address capture flow from a typed street and city to a saved or rejected result. The
 * first test chains the screens by taking each started intent from the previous activity's shadow:
 * the setup screen, then the capture screen, then the match list. The list's result is handed back
 * to the capture screen by hand through receiveResult. The second test builds the capture screen
 * and the match list straight from intents to check the no-match toast and the back fallback. Both
 * rely on the server started once for the class, whose request log is checked for the search call.
 */
package com.fenvovel.scout.module.address.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.address.AddressSetupActivity;
import com.fenvovel.scout.module.address.AddressType;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.stub.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** A typed street and city are validated by the entity server; several matches open the list to pick from. */
@RunWith(RobolectricTestRunner.class)
public class AddressCaptureTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Up to 200 rounds of 100 ms looper time and a 50 ms sleep. It returns on timeout without
     * failing.
     */
    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void typedWorkAddressIsPickedFromMatchesAndSaved() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The host launches setup for the work address type, and the intent it records is used to
        // build the setup activity.
        AddressSetupActivity.launch(host, AddressType.work, 3);
        AddressSetupActivity setup = Robolectric.buildActivity(AddressSetupActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // The type button leads to the capture screen; its intent is taken from the setup
        // activity's shadow.
        setup.findViewById(R.id.addressSetupTypeButton).performClick();
        Intent captureIntent = Shadows.shadowOf(setup).getNextStartedActivity();

        final AddressCaptureActivity capture = Robolectric.buildActivity(AddressCaptureActivity.class, captureIntent).setup().get();
        TextView done = (TextView) capture.findViewById(R.id.addressCaptureDoneButton);
        // Done starts disabled and becomes enabled only once both street and city hold text.
        assertTrue(!done.isEnabled());
        ((TextView) capture.findViewById(R.id.addressCaptureStreetView)).setText("Castro St");
        ((TextView) capture.findViewById(R.id.addressCaptureCityView)).setText("Mountain View");
        assertTrue(done.isEnabled());
        done.performClick();
        final ShadowActivity shadow = Shadows.shadowOf(capture);
        // Validation is a server call, so the match list opens asynchronously. The wait is on the
        // intents started by the capture activity.
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent listIntent = shadow.getNextStartedActivity();
        assertEquals(AddressCaptureListActivity.class.getName(), listIntent.getComponent().getClassName());

        AddressCaptureListActivity list = Robolectric.buildActivity(AddressCaptureListActivity.class, listIntent).setup().get();
        ListView matches = (ListView) list.findViewById(R.id.addressCaptureListView);
        // Five rows, all taken from the server's answer for this street and city.
        assertEquals(5, matches.getAdapter().getCount());
        // Clicking position 1 with a null view picks the second match. The list stores the picked
        // entity in its result intent.
        matches.performItemClick(null, 1, 0);
        Entity picked = Shadows.shadowOf(list).getResultIntent().getParcelableExtra(IntentExtraKey.entity.name());
        // Feeds the list's result code and intent back to the capture screen as if the list had
        // returned, which leads to the save and the finish.
        shadow.receiveResult(listIntent, Shadows.shadowOf(list).getResultCode(), Shadows.shadowOf(list).getResultIntent());

        // Waiting on isFinishing covers any asynchronous save. After it, the capture result is
        // RESULT_OK and the stored work address has the picked entity's id.
        idleUntil(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(picked.entityId, HomeWorkAddresses.getInstance().loadWork().entityId);
        assertTrue(StandInServer.start().requests.stream()
                .anyMatch(r -> r.contains("/v4/search/json") && r.contains("Castro")));
    }

    /** An address the server does not know shows the typed text back and keeps the screen open; back from the match list with no caller goes to the dashboard. */
    @Test
    public void unknownAddressIsReportedAndListWithoutCallerFallsBackToDashboard() throws Exception {
        // Built by hand with only the type extra, so the capture screen runs with no caller and
        // home as its address type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressCaptureActivity.class)
                .putExtra(AddressCaptureExtra.type.name(), AddressType.home.name());
        final AddressCaptureActivity capture = Robolectric.buildActivity(AddressCaptureActivity.class, intent).setup().get();
        ((TextView) capture.findViewById(R.id.addressCaptureStreetView)).setText("1 Nowhere Rd");
        ((TextView) capture.findViewById(R.id.addressCaptureCityView)).setText("Atlantis");
        capture.findViewById(R.id.addressCaptureDoneButton).performClick();
        // The failed lookup is reported through a toast, so the test waits for one to exist before
        // reading its text.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No address matches 1 Nowhere Rd, Atlantis.", ShadowToast.getTextOfLatestToast());
        assertTrue(!capture.isFinishing());

        // The list gets the entity list type and an empty entity list, with no calling activity
        // behind it.
        AddressCaptureListActivity list = Robolectric.buildActivity(AddressCaptureListActivity.class,
                new Intent().putExtra(ListExtra.listType.name(), ListType.entity.name())
                        .putParcelableArrayListExtra(ListExtra.addressCaptureList.name(), new ArrayList<Entity>())).setup().get();
        // With nothing to return to, back starts the dashboard instead of only finishing.
        list.onBackPressed();
        assertEquals(DashboardFragmentActivity.class.getName(),
                Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
