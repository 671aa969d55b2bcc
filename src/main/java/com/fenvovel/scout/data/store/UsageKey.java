/*
 * Usage preference keys; values are stored by name, so renaming a constant orphans existing
 * entries.
 */
package com.fenvovel.scout.data.store;

public enum UsageKey
{
    KEY_IS_PREVIOUS_RATED,
    KEY_IS_CURRENT_RATED,
    KEY_IS_LOVE_APP_IN_FEEDBACK,
    KEY_LAUNCH_TIMES,
    KEY_CRASH_TIMES,
    KEY_IS_LOST_GPS,
    KEY_MAYBE_LATER_CLICK_TIMES,
    KEY_NEW_LAUNCH_TIMES,
    KEY_LAST_LAUNCH_TIME;
}
