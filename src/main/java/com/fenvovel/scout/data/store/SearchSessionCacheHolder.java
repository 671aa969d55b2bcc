package com.fenvovel.scout.data.store;

public final class SearchSessionCacheHolder
{
    /**
     * Built when this holder class is first loaded.
     */
    public static final SearchSessionCache instance = new SearchSessionCache();

    /**
     * The same cache, under the name the search originator reads it by.
     */
    public static final SearchSessionCache cache = instance;
}
