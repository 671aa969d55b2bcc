/*
 * The names travel as strings through postRequest and come back to the activity's callbacks, which
 * map them with valueOf.
 */
package com.fenvovel.scout.module.address;

/**
 * Requests of the home/work setup screen, answered by HomeWorkAlertModule; gpsProviderDisabled is
 * the message shown when location turns off.
 */
enum AddressAlertAction {
    syncBackend,
    deleteAlert,
    updateAlertSettingInUserService,
    gpsProviderDisabled
}
