/*
 * Lists the three backlight choices: device default, always on, on at turns.
 */
package com.fenvovel.scout.data.store;

public enum BacklightMode {

    device_default,
    always_on,
    on_at_turns,
}
