/*
 * Wakes and brightens the screen for 15 seconds, but only when the backlight setting is
 * on_at_turns, and at most once every 10 seconds. The timed acquire releases the lock on its own.
 * The static timestamp is shared by every caller in the process.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.content.Context;
import android.os.PowerManager;

import com.fenvovel.scout.data.store.BacklightMode;
import com.fenvovel.scout.data.store.UserSettings;

public final class ScreenWakeHelper {
    /**
     * the last time to acquire Wake Lock
     */
    private static long lastWakeLockTime;

    public static void acquireWakeLock(Context context) {
        if (ScreenWakeHelper.isOnAtTurns()) {
            long currentTime = System.currentTimeMillis();
            // Wake the screen at most once every 10 seconds.
            long interval = 10L * 1000;
            // Example: after a wake at 5 s, a call at 12 s is skipped because 7 s is less than 10
            // s, and a call at 15 s acquires again. lastWakeLockTime starts at 0, so the first
            // call passes.
            if (currentTime - lastWakeLockTime >= interval) {
                long time = 15L * 1000;
                PowerManager powerManager = (PowerManager) context
                        .getSystemService(Context.POWER_SERVICE);
                int property = PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP;
                PowerManager.WakeLock localWakeLock = powerManager.newWakeLock(
                        property, "TAG");
                localWakeLock.acquire(time);
                // Stamped only after acquire returns, so an acquire that throws leaves the old
                // time and the next call tries again.
                lastWakeLockTime = System.currentTimeMillis();
            }
        }
    }

    public static boolean isOnAtTurns() {
        boolean isBackLightOn = false;
        // Compares enum names as strings, so it matches exactly the on_at_turns constant.
        String mode = UserSettings.getInstance().getBacklight().name();
        if (BacklightMode.on_at_turns.name().equals(mode)) {
            isBackLightOn = true;
        }
        return isBackLightOn;
    }
}
