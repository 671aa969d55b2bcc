/*
 * Entry point constants, ranging from DASHBOARD to DSR.
 */
package com.fenvovel.scout.log;

public enum EntryPoint2 {
   DASHBOARD,
   PROFILE,
   APP_PROMPT,
   FTUE,
   DSR
}
