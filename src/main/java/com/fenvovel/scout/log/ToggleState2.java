/*
 * Toggle state constants: ENABLED and DISABLED.
 */
package com.fenvovel.scout.log;

public enum ToggleState2 {
   ENABLED,
   DISABLED
}
