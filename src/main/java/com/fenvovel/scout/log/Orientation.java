/*
 * Orientation constants: PORTRAIT and LANDSCAPE.
 */
package com.fenvovel.scout.log;

public enum Orientation {
   PORTRAIT,
   LANDSCAPE
}
