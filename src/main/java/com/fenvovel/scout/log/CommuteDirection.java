/*
 * Commute direction constants: HOME_TO_WORK and WORK_TO_HOME.
 */
package com.fenvovel.scout.log;

public enum CommuteDirection {
    HOME_TO_WORK,
    WORK_TO_HOME
}
