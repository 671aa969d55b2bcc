/*
 * Stores three commute alert settings, then opens AddressSetupActivity for home from a plain host
 * activity. Its search button must start OneboxActivity. The test feeds a chosen place back as
 * that activity's result and pumps the looper until the setup finishes. It then checks the result
 * returned to the caller, the saved home, and how the alert settings were rewritten.
 */
package com.fenvovel.scout.module.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.SettingKey2;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.onebox.OneboxActivity;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.stub.StandInServer;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Home is set from the one box; the commute alerts that use it get its id, and the caller gets the address. */
@RunWith(RobolectricTestRunner.class)
public class AddressSetupTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void homeFromOneboxIsSavedAndAlertsFollow() throws Exception {
        // The first alert has source Home, the second has source Work, and the third has no
        // alert_data at all.
        UserSettings.getInstance().setSetting(SettingKey2.alert_settings,
                "[{\"alert_data\":{\"source\":\"Home\"}},{\"alert_data\":{\"source\":\"Work\"}},{\"other\":1}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Requests a home address with request code 2 from the host.
        AddressSetupActivity.launch(host, AddressType.home, 2);
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        // Building the setup activity from the host's Intent passes on the address type that
        // launch put in.
        AddressSetupActivity setup = Robolectric.buildActivity(AddressSetupActivity.class, next).setup().get();
        // With no home saved, the current address shows the addressNotSet text.
        assertEquals(setup.getString(R.string.addressNotSet), ((TextView) setup.findViewById(R.id.addressSetupCurrentAddress)).getText().toString());

        setup.findViewById(R.id.addressSetupSearchButton).performClick();
        ShadowActivity shadow = Shadows.shadowOf(setup);
        Intent search = shadow.getNextStartedActivity();
        assertEquals(OneboxActivity.class.getName(), search.getComponent().getClassName());
        Entity home = new Entity();
        home.entityId = "mv-001";
        home.name = "Castro Street Coffee";
        home.location = new LatLon();
        home.location.lat = 37.3938;
        home.location.lon = -122.0792;
        // Plays the one box's answer back as if the user had picked this place.
        shadow.receiveResult(search, Activity.RESULT_OK, new Intent().putExtra(IntentExtraKey.entity.name(), home));

        // Saving runs asynchronously. The loop pumps the main looper and sleeps until the activity
        // finishes, for at most 200 passes.
        for (int i = 0; i < 200 && !setup.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(setup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The caller receives the chosen entity itself.
        assertEquals("mv-001", ((Entity) shadow.getResultIntent().getParcelableExtra(IntentExtraKey.entity.name())).entityId);
        assertEquals("mv-001", HomeWorkAddresses.getInstance().loadHome().entityId);
        JSONArray alerts = new JSONArray(UserSettings.getInstance().getSetting(SettingKey2.alert_settings));
        // Only two alerts remain: the entry without alert_data is gone.
        assertEquals(2, alerts.length());
        // The alert with source Home gets the home's id as sourceId, and the one with source Work
        // gets it as destinationId.
        assertEquals("mv-001", alerts.getJSONObject(0).getJSONObject("alert_data").getString("sourceId"));
        assertEquals("mv-001", alerts.getJSONObject(1).getJSONObject("alert_data").getString("destinationId"));
    }
}
