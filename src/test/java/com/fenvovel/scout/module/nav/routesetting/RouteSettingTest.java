/*
 * Opens RouteSettingActivity from a caller and checks the default state of the avoid checkboxes.
 * It toggles two of them, reads the RouteOption that UserSettings then returns, and builds a fresh
 * instance of the screen to confirm the choice was kept. The options are read right after the
 * clicks, with no save step, so each click must update the settings by itself. UserSettings is a
 * singleton, so the default checks hold only if nothing earlier in the process changed these
 * options.
 */
package com.fenvovel.scout.module.nav.routesetting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.map.vo.RouteOption;
import com.fenvovel.scout.data.store.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The avoid options ticked on the route settings screen go into every route request's options. */
@RunWith(RobolectricTestRunner.class)
public class RouteSettingTest {

    @Test
    public void tickedAvoidOptionsReachTheRouteOptions() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RouteSettingActivity.launch(caller);
        RouteSettingActivity screen = Robolectric.buildActivity(RouteSettingActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        // Unset, tolls are not avoided and ferries are.
        assertFalse(((CheckBox) screen.findViewById(R.id.routeSettingAvoidTolls)).isChecked());
        // By default ferries start ticked.
        assertTrue(((CheckBox) screen.findViewById(R.id.routeSettingAvoidFerries)).isChecked());

        ((CheckBox) screen.findViewById(R.id.routeSettingAvoidTolls)).performClick();
        ((CheckBox) screen.findViewById(R.id.routeSettingAvoidFerries)).performClick();

        // Read straight after the clicks, which shows the clicks alone update the stored options.
        RouteOption options = UserSettings.getInstance().getRouteOptions();
        assertTrue(options.avoidTolls);
        assertFalse(options.avoidFerries);
        // The box that was not touched stays off.
        assertFalse(options.avoidHighways);
        // Reopened, the screen shows what was saved.
        RouteSettingActivity again = Robolectric.buildActivity(RouteSettingActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.routeSettingAvoidTolls)).isChecked());
    }
}
