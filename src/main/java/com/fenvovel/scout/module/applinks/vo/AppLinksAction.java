/*
 * Lists the named actions an app link can carry, ending with an unknown value.
 */
package com.fenvovel.scout.module.applinks.vo;

/**
 * define applinks actions
 */
public enum AppLinksAction
{
    drive, map, search, share, oneBox, goToOneBox, view, setupHome, setupWork, driveHome, driveWork, dsr, dashboard, profileMycar, unknown
}
