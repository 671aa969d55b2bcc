/*
 * Key names for the crash monitor store, each stored under its name().
 */
package com.fenvovel.scout.data.store;

public enum AppExitKey {
    crashTimes,

    isExitAppNormal,
}
