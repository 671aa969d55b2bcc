/*
 * Fixed set of three application-state key constants, with no members.
 */
package com.fenvovel.scout.data.store;

public enum AppStateKey
{

    runCount, lastBuildNumber, lastClientVersion

}
