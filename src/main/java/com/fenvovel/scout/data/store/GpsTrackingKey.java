package com.fenvovel.scout.data.store;

/**
 * This class is the storage key for gps tracking data
 */
enum GpsTrackingKey
{
    /** the key for gps tracking */
    k_trackingGps;
}
