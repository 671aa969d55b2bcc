/*
 * Backdates the traffic trial start, opens the settings screen and turns the traffic layer switch
 * on through its change listener. The screen must then start the upsell options and leave the
 * traffic layer setting off.
 */
package com.fenvovel.scout.module.preference.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.module.upsell.UpSellOptionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** An unpaid user whose traffic trial has run out meets the upsell when turning the traffic layer on. */
@RunWith(RobolectricTestRunner.class)
public class TrafficLayerGateTest {

    @Test
    public void unpaidUserAfterTrialMeetsUpsell() {
        // The trial began (first tap) two days ago.
        AppPrefs.setMapTrafficFirstTimeTapped();
        // The start time is 48 × 3600 × 1000 = 172,800,000 ms before now.
        AppPrefs.setMapTrafficFreeTrailStartTime(System.currentTimeMillis() - 48 * 3600 * 1000L);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ProfileActivity.launchWithFile(caller, R.xml.profile_settings, "Settings");
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        // Runs the work posted while the screen was created before the switch state is read.
        ShadowLooper.idleMainLooper();
        PreferenceFragment fragment = (PreferenceFragment) screen.getFragmentManager().findFragmentByTag("profileFragmentTag");
        SwitchPreference traffic = (SwitchPreference) fragment.findPreference(screen.getString(R.string.profileKeyMapLayerTraffic));
        // The switch starts off, so the change below is an attempt to turn the layer on.
        assertFalse(traffic.isChecked());

        // The listener is called directly with true. The checks below look only at the started
        // activity and the saved setting, not at what the listener returns.
        traffic.getOnPreferenceChangeListener().onPreferenceChange(traffic, true);

        assertEquals(UpSellOptionsActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserSettings.getInstance().isTrafficLayerOn());
    }
}
