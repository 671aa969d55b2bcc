package com.fenvovel.core.connectivity;

/**
 * Told by {@link TnConnectivityManager} when the network state changes.
 */
public interface ConnectivityListener
{
    void onConnectivityChanged(boolean isNetworkAvailable, boolean isWifiAvailable);
}
