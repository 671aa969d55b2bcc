/*
 * Robolectric tests for the profile screens, which are all ProfileActivity instances told which
 * preference XML to load by an intent extra. Each screen's fragment is found by one fixed tag.
 * Clicks and changes are sent straight to the fragment's handlers and the preferences' change
 * listeners, then checked against what UserSettings saved. A store setup runs before every test,
 * and the switch screen is rebuilt from one intent to show that switches are read back from saved
 * settings.
 */
package com.fenvovel.scout.module.preference.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.View;
import android.widget.Switch;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.DataSourceKey;
import com.fenvovel.scout.data.store.SettingKey2;
import com.fenvovel.scout.data.store.UnitsType;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.user.ServiceHolder;
import com.fenvovel.user.ServiceType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The profile screen opens its settings screen, where a changed distance unit is saved, and
 * its car screen; the warning switches, which reopen as they were left.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Every profile screen registers its fragment under this one tag, so the same lookup works for
     * the top, settings and car screens.
     */
    private static ProfileFragment fragment(ProfileActivity activity) {
        return (ProfileFragment) activity.getFragmentManager().findFragmentByTag("profileFragmentTag");
    }

    /** The splash screen opens the user store before any screen of the app can reach the profile. */
    @Before
    public void openUserStore() throws Exception {
        ServiceHolder.getInstance().getService(ServiceType.DEFAULT).release();
    }

    @Test
    public void settingsEntryOpensSettingsWhereUnitsAreSaved() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ProfileFragment top = fragment(profile);
        Preference settings = top.findPreference(profile.getString(R.string.profileKeySettingCategory));
        // The settings entry does not swap fragments in place; it starts a new ProfileActivity.
        top.onPreferenceTreeClick(top.getPreferenceScreen(), settings);

        Intent next = Shadows.shadowOf(profile).getNextStartedActivity();
        // The extra names the settings XML resource; 0 is only the fallback when the extra is
        // missing.
        assertEquals(R.xml.profile_settings, next.getIntExtra(ProfileExtraKey.profileFileName.name(), 0));
        ProfileActivity settingsScreen = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        ListPreference units = (ListPreference) fragment(settingsScreen).findPreference(settingsScreen.getString(R.string.profileKeyDistanceUnit));
        // The change listener is called directly with the enum's name, the string form a list
        // preference passes. The call must both store the unit and update the summary.
        units.getOnPreferenceChangeListener().onPreferenceChange(units, UnitsType.metric.name());

        assertEquals(UnitsType.metric, UserSettings.getInstance().getUnitsType());
        assertEquals("Kilometers", units.getSummary().toString());
    }

    /** My car lists the models of the bundled catalogue; tapping the built-in arrow selects and saves it. */
    @Test
    public void myCarSelectsTheBuiltInArrow() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ProfileActivity.launchMyCar(from);
        ProfileActivity car = Robolectric.buildActivity(ProfileActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        ProfileFragment cars = fragment(car);
        // Car models are preferences keyed by model name, so "arrow" is found by that key.
        Preference arrow = cars.findPreference("arrow");
        cars.onPreferenceTreeClick(cars.getPreferenceScreen(), arrow);

        assertEquals("arrow", UserSettings.getInstance().getSetting(SettingKey2.scout_navigation_carIcon));
        // Choosing a car sets RESULT_OK on the screen, as well as saving the icon setting.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(car).getResultCode());
    }

    /** The satellite switch of the settings screen, which has no setting of its own, can be flipped. */
    @Test
    public void satelliteSwitchCanBeFlipped() {
        // The screen is built from an intent that carries only the XML extra, with no launch
        // helper.
        Intent intent = new Intent().putExtra(ProfileExtraKey.profileFileName.name(), R.xml.profile_settings);
        ProfileActivity settingsScreen = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        Preference satellite = fragment(settingsScreen).findPreference(settingsScreen.getString(R.string.profileKeyMapLayerSatellite));

        // In the Android preference API, a listener that returns true accepts the new value.
        assertEquals(true, satellite.getOnPreferenceChangeListener().onPreferenceChange(satellite, true));
    }

    /** The warnings entry of the settings opens the alert switches; a flipped switch is saved at once. */
    @Test
    public void warningsEntryOpensSwitchesThatSaveAtOnce() {
        Intent intent = new Intent().putExtra(ProfileExtraKey.profileFileName.name(), R.xml.profile_settings);
        ProfileActivity settingsScreen = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        ProfileFragment settings = fragment(settingsScreen);
        settings.onPreferenceTreeClick(settings.getPreferenceScreen(), settings.findPreference(settingsScreen.getString(R.string.profileKeyWarnings)));

        Intent next = Shadows.shadowOf(settingsScreen).getNextStartedActivity();
        SwitchPreferenceActivity warnings = Robolectric.buildActivity(SwitchPreferenceActivity.class, next).setup().get();
        Switch audioSpeed = (Switch) warnings.findViewById(R.id.audioSpeedSwitch);
        assertEquals("Audio speed alerts", audioSpeed.getText().toString());
        assertEquals("Traffic incident alerts", ((Switch) warnings.findViewById(R.id.trafficIncidentSwitch)).getText().toString());
        assertEquals("Speed trap alerts", ((Switch) warnings.findViewById(R.id.speedTrapSwitch)).getText().toString());
        // Under the map source in effect at this point, the lane assist row is hidden.
        assertEquals(View.GONE, warnings.findViewById(R.id.laneAssistContainer).getVisibility());
        // The test starts from whatever state is saved rather than a fixed one, so it passes
        // however earlier tests left the switch.
        boolean was = audioSpeed.isChecked();
        audioSpeed.performClick();

        // The setting is saved as the boolean's string form; for example, flipping a checked
        // switch saves "false".
        assertEquals(String.valueOf(!was), UserSettings.getInstance().getSetting(SettingKey2.scout_navigation_showAudioSpeedAlert));

        // The speed-trap switch reopens as it was left.
        Switch speedTrap = (Switch) warnings.findViewById(R.id.speedTrapSwitch);
        boolean trapWas = speedTrap.isChecked();
        speedTrap.performClick();
        // Rebuilding from the same intent creates a new screen, which must read the switch state
        // saved by the click.
        warnings = Robolectric.buildActivity(SwitchPreferenceActivity.class, next).setup().get();
        assertEquals(!trapWas, ((Switch) warnings.findViewById(R.id.speedTrapSwitch)).isChecked());

        // Changing the map source in AppPrefs must make lane assist appear on the next screen
        // built from the same intent.
        AppPrefs.getInstance().setDataSource(DataSourceKey.MapSource, "TomTom");
        SwitchPreferenceActivity tomTom = Robolectric.buildActivity(SwitchPreferenceActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, tomTom.findViewById(R.id.laneAssistContainer).getVisibility());
        assertEquals("Lane assist", ((Switch) tomTom.findViewById(R.id.laneAssistSwitch)).getText().toString());
    }
}
