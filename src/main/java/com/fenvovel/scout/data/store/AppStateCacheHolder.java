/*
 * Keeps the one AppStateCache instance, created when this class loads.
 */
package com.fenvovel.scout.data.store;

public final class AppStateCacheHolder
{

    public static final AppStateCache instance = new AppStateCache();

}
