/*
 * Holds two parallel tables of drawable resource ids for the commute mode icons, one for the
 * active look and one for the inactive look, so a caller can switch an icon's look by index.
 */
package com.fenvovel.scout.module.commute;

import com.fenvovel.app.android.cingular.R;

public final class CommuteIconIds
{

    /**
     * Entries line up by index with inactiveIconIds, so position i in both arrays names the same
     * category number. Both arrays must keep the same length and order.
     */
    public static final int[] activeIconIds = new int[] {
        R.drawable.category_16014311_screen_main_mode_drive_p, R.drawable.category_83401560_screen_main_mode_transit_p, R.drawable.category_66319107_screen_main_mode_bus_p, R.drawable.category_93463121_screen_main_mode_train_p, R.drawable.category_66298390_screen_main_mode_car_p_apt, R.drawable.category_96315627_screen_main_mode_subway_p, R.drawable.category_90124113_screen_main_mode_taxi_p
    };
    /**
     * Same order as activeIconIds, holding the inactive drawables.
     */
    public static final int[] inactiveIconIds = new int[] {
        R.drawable.category_16014311_screen_main_mode_drive, R.drawable.category_83401560_screen_main_mode_transit, R.drawable.category_66319107_screen_main_mode_bus, R.drawable.category_93463121_screen_main_mode_train, R.drawable.category_66298390_screen_main_mode_car_apt, R.drawable.category_96315627_screen_main_mode_subway, R.drawable.category_90124113_screen_main_mode_taxi
    };

}
