/*
 * Checks two hidden settings screens from start to finish. The first test opens the secret-keys
 * screen, enters a default latitude and longitude on its sub-screen, switches the GPS setting to
 * "alongRoute", and expects LocationService to report exactly that point. The second test toggles
 * the logger checkbox and expects FollowModeSettingsHolder to hold the new value after back is
 * pressed. Both tests read results from singletons, so the order of steps matters: values are
 * saved on back and read afterwards.
 */
package com.fenvovel.scout.module.secretkeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.scout.data.store.FollowModeSettingsHolder;
import com.fenvovel.scout.data.store.SecretSettingsCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The secret keys set a default location that the along-route GPS simulator starts from, and
 * the logger screen saves its flags on back.
 */
@RunWith(RobolectricTestRunner.class)
public class SecretKeysTest {

    @Test
    public void defaultLocationFeedsTheAlongRouteSimulator() {
        // The location permission is granted before any activity starts, so location code that
        // runs during setup is not refused.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an intent on the shadow of the host activity; the next line builds
        // the real screen from that recorded intent.
        SecretKeysActivity.start(from);
        SecretKeysActivity secret = Robolectric.buildActivity(SecretKeysActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        // The fragment is looked up by its tag "SecretKey"; if the screen registers it under
        // another tag, this returns null and the later lookups fail.
        PreferenceFragment fragment = (PreferenceFragment) secret.getFragmentManager().findFragmentByTag("SecretKey");

        Preference defaultLocation = fragment.findPreference(secret.getString(R.string.keySetDefaultLocation));
        SecretKeyDefaultLocationActivity location = Robolectric.buildActivity(SecretKeyDefaultLocationActivity.class,
                defaultLocation.getIntent()).setup().get();
        ((EditText) location.findViewById(R.id.latOfDefaultLocation)).setText("40.5");
        ((EditText) location.findViewById(R.id.lonOfDefaultLocation)).setText("-75.25");
        // Pressing back is what stores the typed values, so the cache is read only after it; the
        // latitude comes back as the string "40.5", not as a number.
        location.onBackPressed();
        assertEquals("40.5", SecretSettingsCache.getInstance().getSecret("LatOfDefaultLocation"));

        ListPreference gps = (ListPreference) fragment.findPreference(secret.getString(R.string.keyGPSConfigCategory));
        // The change listener is called directly with "alongRoute", which skips the dialog but
        // runs the same handler a user choice would.
        gps.getOnPreferenceChangeListener().onPreferenceChange(gps, "alongRoute");
        Location here = LocationService.getInstance().getLocation();
        // A tolerance of 1e-9 accepts only the exact values typed above: 40.5 and -75.25.
        assertEquals(40.5, here.getLatitude(), 1e-9);
        assertEquals(-75.25, here.getLongitude(), 1e-9);
        assertEquals("alongRoute", gps.getSummary());
        // The update flag is checked on the secret screen's own intent, where the listener records
        // that a preference changed.
        assertTrue(secret.getIntent().getBooleanExtra(PreferenceUpdateFlag.isPreferenceUpdated.name(), false));
        // LocationService is a singleton, so it is stopped here to keep the simulated location
        // from running on into later tests.
        LocationService.getInstance().stop();
    }

    @Test
    public void loggerFlagsAreSavedOnBack() {
        SecretKeyLoggerActivity logger = Robolectric.buildActivity(SecretKeyLoggerActivity.class,
                new Intent("com.fenvovel.intent.action.SecretKeyLogger")).setup().get();
        CheckBox logCat = (CheckBox) logger.findViewById(R.id.enableLogger);
        // The assertion compares against the opposite of the starting state, so the test passes
        // whether logging began on or off.
        boolean was = logCat.isChecked();
        logCat.performClick();
        logger.onBackPressed();
        assertEquals(!was, FollowModeSettingsHolder.INSTANCE.isLogCatEnabled());
    }
}
