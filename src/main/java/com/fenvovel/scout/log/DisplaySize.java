/*
 * Display size constants: SMALL, MID and FULL.
 */
package com.fenvovel.scout.log;

public enum DisplaySize {
   SMALL,
   MID,
   FULL
}
