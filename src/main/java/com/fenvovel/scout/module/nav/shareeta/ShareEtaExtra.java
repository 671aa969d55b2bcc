/*
 * Intent extra keys, used by name, for the data passed between the activity, its caller and the
 * delegate.
 */
package com.fenvovel.scout.module.nav.shareeta;

enum ShareEtaExtra {
    selectedSmsMessage,
    original,
    destination,
    travelTimeInMillisecond,
    sendTo,
    sendMessage,
    isRequestingTinyURL
}
