/*
 * Holds the resource ids of the day names in alert order. Index 0 is Sunday and index 6 is
 * Saturday, so indices 1 to 5 are the weekdays.
 */
package com.fenvovel.scout.module.commute;

import com.fenvovel.app.android.cingular.R;

/**
 * The names of the week days, Sunday first, in the order of the alert's day bits.
 */
final class CommuteDays {

    static final int[] dayResIds = new int[] {
        R.string.commuteSunday, R.string.commuteMonday, R.string.commuteTuesday, R.string.commuteWednesday,
        R.string.commuteThursday, R.string.commuteFriday, R.string.commuteSaturday
    };

    private CommuteDays() {
    }
}
