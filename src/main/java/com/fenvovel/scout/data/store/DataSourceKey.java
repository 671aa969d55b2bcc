package com.fenvovel.scout.data.store;

/**
 * Store key in terms of Data Source.
 *
 */
public enum DataSourceKey {
    /**
     * These names are used as store keys as they stand, so renaming one leaves values saved under
     * the old name behind.
     */
    MapSource ,
    AddressSource ,
    PoiSource ,
    TrafficSource ,
    MapSourceTmp,
    AddressSourceTmp
}
