package com.fenvovel.scout.module.nav.routeplanning;

/**
 * Request and update types used by route planning.
 */
enum RequestType {
    /**
     * Constant names are kept in lower camel case, so renaming one changes its name().
     */
    requestGps, requestRoute, requestPedRoute, updateLocation, updateShareEta, requestTrafficFlow
}
