/*
 * Opens the settings screen from its preference XML and sends a click on the support info entry
 * through the fragment. It checks that the help screen is started and that, once built, its
 * content view holds exactly one child.
 */
package com.fenvovel.scout.module.preference.help;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.preference.profile.ProfileActivity;
import com.fenvovel.scout.module.preference.profile.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The settings' help entry opens the help screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void supportInfoEntryOpensHelp() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // launchWithFile names the preference XML and the title. The fragment is then found by its
        // fixed tag.
        ProfileActivity.launchWithFile(from, R.xml.profile_settings, "Settings");
        ProfileActivity settings = Robolectric.buildActivity(ProfileActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        ProfileFragment fragment = (ProfileFragment) settings.getFragmentManager().findFragmentByTag("profileFragmentTag");
        // The click is handed straight to the fragment's tree-click handler, with the preference
        // found by its string-resource key, rather than tapped on a row.
        fragment.onPreferenceTreeClick(fragment.getPreferenceScreen(), fragment.findPreference(settings.getString(R.string.profileKeySupportInfo)));

        Intent next = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, next).setup().get();
        ViewGroup content = help.findViewById(android.R.id.content);
        // One child under the content view means the help screen put in a single root view.
        assertEquals(1, content.getChildCount());
    }
}
