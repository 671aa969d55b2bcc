/*
 * Screen wake mode constants: ALWAYS_ON, DEVICE_DEFAULT and ON_AT_TURNS.
 */
package com.fenvovel.scout.log;

public enum ScreenWakeMode {
   ALWAYS_ON,
   DEVICE_DEFAULT,
   ON_AT_TURNS
}
