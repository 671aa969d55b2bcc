/*
 * Map camera mode constants: BACKGROUND and RECENTER.
 */
package com.fenvovel.scout.log;

public enum MapCameraMode {
   BACKGROUND,
   RECENTER
}
