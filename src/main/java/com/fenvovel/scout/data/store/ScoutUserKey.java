/*
 * Package-private keys for the dashboard store used by ScoutUserPrefs; each constant's name() is
 * the stored key, so renaming one leaves values saved under the old name unread.
 */
package com.fenvovel.scout.data.store;

enum ScoutUserKey {
    lastLocationAddress,
    lastHomeEta,
    lastWorkEta,
    lastTemperature,
    lastWeatherCode,
    lastUpdateTime,
    lastTripDestBeforeDetour,
    lastTripEta,
    lastTripDetourDest,
    rateScoutClicked,
    shareScoutClicked,
    showMapDataVersionDialog,
    appLaunchTimes,
    widgetReminderHasShown,
    ignoreSetUpHomeWork,
    gasClicked,
    mapDownloadClick,
    lastUnitType,
    homeAddressId,
    workAddressId,
    addressSyncTime,
}
