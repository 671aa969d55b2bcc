/*
 * Key names for the commute alert store; AlertPrefs uses each constant's name() as the stored key.
 */
package com.fenvovel.scout.data.store;

public enum AlertKey {
    h2wAlertId,
    w2hAlertId,
    isH2wEnable,
    isW2hEnable,
    isAlertSaveSuccesful,
}
