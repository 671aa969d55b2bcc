/*
 * Implements the foundation NetworkChecker interface by returning whatever TnConnectivityManager
 * reports about network availability at call time.
 */
package com.fenvovel.scout.app;

import com.fenvovel.core.connectivity.TnConnectivityManager;

final class NetworkChecker implements com.fenvovel.foundation.http.NetworkChecker {

    final ScoutApplication application;

    NetworkChecker(ScoutApplication application) {
        this.application = application;
    }

    @Override
    public final boolean isAvailable() {
        return TnConnectivityManager.getInstance().isNetworkAvailable();
    }
}
