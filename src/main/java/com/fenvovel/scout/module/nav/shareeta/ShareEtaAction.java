/*
 * Command keys, passed by name, that the activity issues and the delegate handles.
 */
package com.fenvovel.scout.module.nav.shareeta;

enum ShareEtaAction {
    requestTinyUrl,
    preSendSMS,
    sendSMS
}
