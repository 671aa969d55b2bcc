/*
 * Every method has a default, so an implementation overrides only the one it needs. One
 * onConnectivityChanged call runs through onDataChanged and onNetworkStateChanged down to the
 * empty onNetworkChanged.
 */
package com.fenvovel.core.connectivity;

/**
 * Told by {@link TnConnectivityManager} when the network state changes. A listener takes the
 * change in onConnectivityChanged, onDataChanged, onNetworkStateChanged or onNetworkChanged;
 * each default passes it on to the next.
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

    /**
     * End of the chain. Overriding an earlier method cuts off the later ones unless the override
     * calls ConnectivityListener.super.
     */
    default void onNetworkChanged(boolean isNetworkAvailable, boolean isWifiAvailable)
    {
    }
}
