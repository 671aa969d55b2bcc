/*
 * Application states: BACKGROUND or FOREGROUND, as two plain constants.
 */
package com.fenvovel.scout.log;

public enum AppState {
   BACKGROUND,
   FOREGROUND
}
