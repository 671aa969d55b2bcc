package com.fenvovel.scout.log;

/**
 * Where maps are stored.
 */
public enum MapStorageLocation {
    /**
     * Whether maps are kept on the device or fetched from the cloud.
     */
    ONBOARD, CLOUD
}
