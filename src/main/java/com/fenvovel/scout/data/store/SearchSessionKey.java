package com.fenvovel.scout.data.store;

/**
 * Keys of the search session cache.
 */
enum SearchSessionKey
{
    /**
     * The constant names are the stored keys, so renaming one makes its earlier value unreachable.
     */
    searchOriginator,
    searchServiceContext
}
