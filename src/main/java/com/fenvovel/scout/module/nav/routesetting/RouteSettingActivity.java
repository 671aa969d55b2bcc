/*
 * Shows one checkbox for each avoid option. On create, each box is set from its stored
 * "true"/"false" string, and every toggle writes the new value straight back to UserSettings.
 */
package com.fenvovel.scout.module.nav.routesetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.lifecycle.BaseAppCompatActivity;
import com.fenvovel.scout.data.store.SettingKey2;
import com.fenvovel.scout.data.store.UserSettings;

/**
 * Route settings: the avoid options that UserSettings.getRouteOptions hands to every route
 * request (highways, tolls, ferries, car-pool lanes), each kept as a "true"/"false" setting.
 */
public class RouteSettingActivity extends BaseAppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * OPTION_VIEWS and OPTION_KEYS are parallel arrays: entry i of one pairs with entry i of the
     * other, so both must keep the same length and order.
     */
    private static final int[] OPTION_VIEWS = {R.id.routeSettingAvoidHighways, R.id.routeSettingAvoidTolls,
            R.id.routeSettingAvoidFerries, R.id.routeSettingCarPoolLanes};
    private static final SettingKey2[] OPTION_KEYS = {SettingKey2.map_routing_avoidHighway, SettingKey2.map_routing_avoidTolls,
            SettingKey2.map_routing_avoidFerry, SettingKey2.map_routing_useCarPoolLanes};

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, RouteSettingActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_setting);
        UserSettings settings = UserSettings.getInstance();
        for (int i = 0; i < OPTION_VIEWS.length; i++) {
            CheckBox box = (CheckBox) findViewById(OPTION_VIEWS[i]);
            // Boolean.valueOf returns false for null or for any string other than "true" (ignoring
            // case), so an option never stored shows as unchecked.
            box.setChecked(Boolean.valueOf(settings.getSetting(OPTION_KEYS[i])));
            // The listener is attached after setChecked, so restoring the stored state does not
            // trigger a write back.
            box.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        for (int i = 0; i < OPTION_VIEWS.length; i++) {
            // A linear search matches the view id to its key. A button whose id is not in the
            // table changes nothing.
            if (OPTION_VIEWS[i] == button.getId()) {
                UserSettings.getInstance().setSetting(OPTION_KEYS[i], String.valueOf(checked));
            }
        }
    }
}
