/*
 * Lists the actions an app link can ask for, as enum constants.
 */
package com.fenvovel.scout.module.applinks.action;

public enum AppLinksAction {
    navTo, directions, map, search, driveTo, view, dsr;
}
