package com.fenvovel.core.connectivity;

/**
 * Told by {@link TnConnectivityManager} when the network state changes. A listener takes the
 * change in onConnectivityChanged, or in onDataChanged, the name the dashboard's place sheet
 * implements, or in onNetworkStateChanged, the moving map's, or in onNetworkChanged, the name the
 * map data downloader implements.
 */
public interface ConnectivityListener
{
    default void onConnectivityChanged(boolean isNetworkAvailable, boolean isWifiAvailable)
    {
        onDataChanged(isNetworkAvailable, isWifiAvailable);
    }

    default void onDataChanged(boolean isNetworkAvailable, boolean isWifiAvailable)
    {
        onNetworkStateChanged(isNetworkAvailable, isWifiAvailable);
    }

    default void onNetworkStateChanged(boolean isNetworkAvailable, boolean isWifiAvailable)
    {
        onNetworkChanged(isNetworkAvailable, isWifiAvailable);
    }

    default void onNetworkChanged(boolean isNetworkAvailable, boolean isWifiAvailable)
    {
    }
}
