/*
 * Package-private keys for the app links store; each constant's name() is the stored key.
 */
package com.fenvovel.scout.data.store;

enum AppLinksKey {
    isComingFrom,
    addresses,
    selectType,
    url,
    shortcutType,
    identificationId,
    isNavShortcutInstalled,
    isMapsShortcutInstalled,
    isPlacesShortcutInstalled,
    searchCat,
}
