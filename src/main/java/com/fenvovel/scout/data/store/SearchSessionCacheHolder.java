/*
 * Holds the single SearchSessionCache; cache is the same object as instance.
 */
package com.fenvovel.scout.data.store;

public final class SearchSessionCacheHolder
{
    public static final SearchSessionCache instance = new SearchSessionCache();

    /**
     * The same cache as instance.
     */
    public static final SearchSessionCache cache = instance;
}
