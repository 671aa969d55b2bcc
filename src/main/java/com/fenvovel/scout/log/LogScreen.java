/*
 * Four constants for the screen a logged event refers to.
 */
package com.fenvovel.scout.log;

public enum LogScreen {
    DASHBOARD, SRP, NAVIGATION, PLACE_DETAILS
}
