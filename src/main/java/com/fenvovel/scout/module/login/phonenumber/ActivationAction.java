/*
 * The activation screen's only request action, passed by name to startRequest and parsed back with
 * valueOf.
 */
package com.fenvovel.scout.module.login.phonenumber;

enum ActivationAction {
    validateCode
}
