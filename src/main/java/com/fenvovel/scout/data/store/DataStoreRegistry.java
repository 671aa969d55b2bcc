/*
 * Creates each of the app's persistent stores on first request and returns that same object on
 * every later request, keyed by DataStoreKey in one static map. Preference stores, sorted
 * key-value stores and collection stores are built from the application context with the key's
 * name. Database stores share AppDatabaseHelper's connection and use the key's name. Each getter
 * that touches the map runs under the registry's monitor, and several public getters are second
 * names for another getter's store. clearAll walks the caches built on these stores and ends by
 * emptying the LruCache, which holds up to 300 entries.
 */
package com.fenvovel.scout.data.store;

import android.support.v4.util.LruCache;

import com.fenvovel.core.storage.CollectionStore;
import com.fenvovel.core.storage.DatabaseStore;
import com.fenvovel.core.storage.PreferenceStore;
import com.fenvovel.core.storage.SortedKeyValueStore;
import com.fenvovel.scout.app2.ContextManager;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * Singleton that creates and manages all data stores used by the application.
 *
 */
public final class DataStoreRegistry
{

    // ---------------------------------------------------------------------------------------------
    private static final DataStoreRegistry instance = new DataStoreRegistry();
    /**
     * Static, but only reached through the single instance's synchronized methods, so that monitor
     * guards it. The first getter for a key fixes the store type kept under it; a getter casting
     * to another type would throw ClassCastException.
     */
    private static final HashMap<DataStoreKey, Object> storeMap = new HashMap<DataStoreKey, Object>(9);
    // ---------------------------------------------------------------------------------------------
    public LruCache<String, Object> cache = new LruCache<String, Object>(300);

    // ---------------------------------------------------------------------------------------------

    /** singleton **/
    private DataStoreRegistry()
    {
    }

    // ---------------------------------------------------------------------------------------------

    /** singleton **/
    public static DataStoreRegistry getInstance()
    {
        return instance;
    }

    public static DataStoreRegistry initialize()
    {
        // Returns the already-built singleton; no store is opened here, since each one opens
        // lazily in its getter.
        return getInstance();
    }

    // ---------------------------------------------------------------------------------------------

    public final synchronized PreferenceStore getAppStateStore()
    {
        // Application state lives in the preference store named scoutApplicationStateStore;
        // AppStateCache reads it through this getter.
        return getStore(DataStoreKey.scoutApplicationStateStore);
    }

    public final synchronized PreferenceStore getStateStore()
    {
        // Alias: same store object as getAppStateStore.
        return getAppStateStore();
    }

    public final synchronized PreferenceStore getUsageStore()
    {
        // Alias: returns the googlePlayRatingStore instance.
        return getGooglePlayRatingStore();
    }

    public final synchronized PreferenceStore getExitStore()
    {
        // Alias: returns the crashMonitorStore instance.
        return getCrashMonitorStore();
    }

    // ---------------------------------------------------------------------------------------------

    public final synchronized PreferenceStore getOpenglConfigStore()
    {
        return getStore(DataStoreKey.openglConfigStore);
    }

    // ---------------------------------------------------------------------------------------------

    public final synchronized PreferenceStore getGooglePlayRatingStore()
    {
        return getStore(DataStoreKey.googlePlayRatingStore);
    }

    // ---------------------------------------------------------------------------------------------

    public final synchronized PreferenceStore getCrashMonitorStore()
    {
        return getStore(DataStoreKey.crashMonitorStore);
    }

    // ---------------------------------------------------------------------------------------------

    public final PreferenceStore getOtherPrefsStore() { return getConversionTrackingStore(); }

    public final synchronized PreferenceStore getConversionTrackingStore()
    {
        // Also returned by getOtherPrefsStore, which is not synchronized itself but enters this
        // synchronized method.
        return getStore(DataStoreKey.conversionTrackingStore);
    }

    // ---------------------------------------------------------------------------------------------

    public final synchronized PreferenceStore getEntertainmentPreferencesStore()
    {
        // The key name entertainment_preferences keeps its underscore, and the store is built
        // under that name.
        return getStore(DataStoreKey.entertainment_preferences);
    }

    // ---------------------------------------------------------------------------------------------

    final synchronized SortedKeyValueStore<String, LinkedHashSet<String>> getOneboxKeywordsStore()
    {
        // Maps string keys to ordered sets of strings; the comparator only takes effect the first
        // time the store is built.
        return getSortedStore(DataStoreKey.oneboxKeywords, new StringOrderComparator());
    }

    // ---------------------------------------------------------------------------------------------

    public final synchronized PreferenceStore getSettingsStore() { return getLoggerStore(); }

    public final synchronized PreferenceStore getLoggerStore()
    {
        // Also returned by getSettingsStore and wrapped by getPreferenceEditor.
        return getStore(DataStoreKey.loggerStore);
    }

    /** The logger store, for the secret keys screen. */
    public final synchronized com.fenvovel.core.prefs.PreferenceEditor getPreferenceEditor()
    {
        // Builds a new editor on every call, each wrapping the same cached logger store.
        return new com.fenvovel.core.prefs.PreferenceEditor(getLoggerStore());
    }

    // ---------------------------------------------------------------------------------------------

    public final synchronized PreferenceStore getCommuteAlertStore()
    {
        return getStore(DataStoreKey.commuteAlertStore);
    }

    // ---------------------------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private synchronized PreferenceStore getStore(DataStoreKey key)
    {
        PreferenceStore store;

        // On the first call for a key this builds a PreferenceStore named after it, for example
        // googlePlayRatingStore, and later calls return that object. Running under the monitor
        // keeps two threads from building two stores for one key.
        if (!storeMap.containsKey(key))
        {
            store = new PreferenceStore(key.name(), ContextManager.getInstance().getAppInfo().application);
            storeMap.put(key, store);
        }
        else
        {
            // The cast holds because the keys passed here are filled only by this method.
            store = (PreferenceStore) storeMap.get(key);
        }

        return store;
    }

    // ---------------------------------------------------------------------------------------------

    final synchronized SortedKeyValueStore<String, byte[]> getApplinksStore()
    {
        // Values are raw byte arrays, ordered by string key.
        return getSortedStore(DataStoreKey.applinksStore, new StringOrderComparator());
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * The search widget store.
     */
    public final synchronized PreferenceStore getSearchWidgetStore()
    {
        // SearchWidgetCache reads this store both through getCache and directly, for widget ids
        // and values.
        return getStore(DataStoreKey.searchwidgetStore);
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * The gps tracking store.
     */
    final synchronized CollectionStore getGpsTrackingStore()
    {
        CollectionStore store;

        // Same lazy pattern as getStore, but builds a CollectionStore.
        if (!storeMap.containsKey(DataStoreKey.gpsTrackingStore))
        {
            store = new CollectionStore(DataStoreKey.gpsTrackingStore.name(),
                ContextManager.getInstance().getAppInfo().application);
            storeMap.put(DataStoreKey.gpsTrackingStore, store);
        }
        else
        {
            // The cast matches because only this getter fills gpsTrackingStore.
            store = (CollectionStore) storeMap.get(DataStoreKey.gpsTrackingStore);
        }

        return store;
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * The persistence store for TtsCache.
     */
    public final synchronized SortedKeyValueStore<String, byte[]> getTtsStore()
    {
        // Also returned by getStore() and read directly by TtsCache.getLicense.
        return getSortedStore(DataStoreKey.ttsStore, new StringOrderComparator());
    }

    public final synchronized SortedKeyValueStore<String, byte[]> getStore()
    {
        // Alias for getTtsStore despite the generic name; distinct from the private
        // getStore(DataStoreKey) overload.
        return getTtsStore();
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * A cache for the dashboard.
     */
    final synchronized SortedKeyValueStore<String, byte[]> getDashboardStore()
    {
        return getSortedStore(DataStoreKey.dashboardStore, new StringOrderComparator());
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * A cache for the moving map.
     */
    final synchronized SortedKeyValueStore<String, byte[]> getMovingMapStore()
    {
        return getSortedStore(DataStoreKey.movingMapStore, new StringOrderComparator());
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * A cache for the home work address.
     */
    final synchronized SortedKeyValueStore<String, byte[]> getHomeworkStore()
    {
        return getSortedStore(DataStoreKey.homeworkStore, new StringOrderComparator());
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * A cache for the map data overview.
     */
    final synchronized SortedKeyValueStore<String, byte[]> getMapDataOverviewStore()
    {
        return getSortedStore(DataStoreKey.mapDataOverviewStore, new StringOrderComparator());
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * The file downloader record store.
     */
    final synchronized SortedKeyValueStore<String, byte[]> getFileDownloaderStore()
    {
        return getSortedStore(DataStoreKey.fileDownloaderStore, new StringOrderComparator());
    }

    // ---------------------------------------------------------------------------------------------

    final synchronized DatabaseStore getUserContextStore()
    {
        DatabaseStore store;

        if (!storeMap.containsKey(DataStoreKey.userContextStore))
        {
            // Database stores share the single AppDatabaseHelper connection and are told apart by
            // the key's name.
            store = new DatabaseStore(AppDatabaseHelper.getInstance(),
                DataStoreKey.userContextStore.name());
            storeMap.put(DataStoreKey.userContextStore, store);
        }
        else
        {
            // Returns the store cached by the first call.
            store = (DatabaseStore) storeMap.get(DataStoreKey.userContextStore);
        }

        return store;
    }

    // ---------------------------------------------------------------------------------------------

    final synchronized SortedKeyValueStore<String, byte[]> getSecretSettingsStore()
    {
        return getSortedStore(DataStoreKey.secretSettingsStore, new StringOrderComparator());
    }

    // ---------------------------------------------------------------------------------------------

    final synchronized SortedKeyValueStore<String, byte[]> getUserProfileStore()
    {
        return getSortedStore(DataStoreKey.userProfileStore, new StringOrderComparator());
    }

    // ---------------------------------------------------------------------------------------------

    final synchronized DatabaseStore getUserStore()
    {
        DatabaseStore store;

        if (!storeMap.containsKey(DataStoreKey.userStore))
        {
            // Same lazy database-store pattern as getUserContextStore.
            store = new DatabaseStore(AppDatabaseHelper.getInstance(), DataStoreKey.userStore.name());
            storeMap.put(DataStoreKey.userStore, store);
        }
        else
        {
            store = (DatabaseStore) storeMap.get(DataStoreKey.userStore);
        }

        return store;
    }

    // ---------------------------------------------------------------------------------------------

    final synchronized SortedKeyValueStore<String, byte[]> getUserItemStore()
    {
        return getSortedStore(DataStoreKey.userItemStore, new StringOrderComparator());
    }

    // ---------------------------------------------------------------------------------------------

    final synchronized SortedKeyValueStore<String, byte[]> getSearchSessionStore()
    {
        return getSortedStore(DataStoreKey.searchSessionStore, new StringOrderComparator());
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * htmlCacheStore caches html.
     */
    final synchronized SortedKeyValueStore<String, byte[]> getHtmlCacheStore()
    {
        return getSortedStore(DataStoreKey.htmlCacheStore, new StringOrderComparator());
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * The domain log store, which also holds the advertisement impression ids.
     */
    public final synchronized CollectionStore getDomainLogStore()
    {
        CollectionStore store;

        if (!storeMap.containsKey(DataStoreKey.domainLogStore))
        {
            // Ad impression ids from AdImpressionTracker share this one collection store with the
            // rest of the domain log.
            store = new CollectionStore(DataStoreKey.domainLogStore.name(),
                ContextManager.getInstance().getAppInfo().application);
            storeMap.put(DataStoreKey.domainLogStore, store);
        }
        else
        {
            // The cast matches because only this getter fills domainLogStore.
            store = (CollectionStore) storeMap.get(DataStoreKey.domainLogStore);
        }

        return store;
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * this category is used to record data upgrade status.
     */
    final synchronized SortedKeyValueStore<String, byte[]> getUpgradeStore()
    {
        // MigrationCache reads, writes and commits through this store.
        return getSortedStore(DataStoreKey.upgradeStore, new StringOrderComparator());
    }

    // ---------------------------------------------------------------------------------------------

    final synchronized SortedKeyValueStore<String, byte[]> getDataVersionStore()
    {
        return getSortedStore(DataStoreKey.dataVersionStore, new StringOrderComparator());
    }

    // ---------------------------------------------------------------------------------------------

    final synchronized DatabaseStore getUserEntityStore()
    {
        DatabaseStore store;

        if (!storeMap.containsKey(DataStoreKey.userEntityStore))
        {
            store = new DatabaseStore(AppDatabaseHelper.getInstance(), DataStoreKey.userEntityStore.name());
            storeMap.put(DataStoreKey.userEntityStore, store);
        }
        else
        {
            store = (DatabaseStore) storeMap.get(DataStoreKey.userEntityStore);
        }

        return store;
    }

    // ---------------------------------------------------------------------------------------------

    @SuppressWarnings("rawtypes")
    final synchronized SortedKeyValueStore getPeopleInvitationStore()
    {
        // Returned raw; PeopleInvitationCache uses it as a store of byte arrays keyed by string.
        return getSortedStore(DataStoreKey.peopleInvitationStore, new StringOrderComparator());
    }

    // ---------------------------------------------------------------------------------------------

    public final PreferenceStore getPushPreferences() { return getGcmRegisterStore(); }

    public final synchronized PreferenceStore getGcmRegisterStore()
    {
        // Also returned by getPushPreferences, which is not synchronized but enters this method.
        return getStore(DataStoreKey.gcmRegisterStore);
    }

    // ---------------------------------------------------------------------------------------------

    public final synchronized PreferenceStore getLogIdDao()
    {
        return getStore(DataStoreKey.logIDDao);
    }

    // ---------------------------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private static <K, V> SortedKeyValueStore<K, V> getSortedStore(DataStoreKey key, Comparator<? super K> comparator)
    {
        // Generic types are not checked: the cast relies on each key always being requested with
        // the same key and value types. Once the store exists, the comparator passed on later
        // calls is ignored.
        SortedKeyValueStore<K, V> store;

        // Static, but every caller is a synchronized instance method, so this runs under the
        // registry's monitor.
        if (!storeMap.containsKey(key))
        {
            // Example: the first getHomeworkStore call builds a store named homeworkStore, ordered
            // by StringOrderComparator.
            store = new SortedKeyValueStore<K, V>(key.name(), ContextManager.getInstance().getAppInfo().application,
                comparator);
            storeMap.put(key, store);
        }
        else
        {
            store = (SortedKeyValueStore<K, V>) storeMap.get(key);
        }

        return store;
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * This is a all encompassing method that calls '.clearAll()' (or some other method) on all managers and
     * singleton instances in the app. It effectively wipes clean the entire data store.
     */
    public final void clearAll()
    {
        // App prefs

        AppPrefs.getInstance();
        AppPrefs.clearAll();
        // Each cache is cleared through its own methods; storeMap itself is never emptied, so
        // later getters return the same store objects.
        UserItemCache.getInstance().clearAll();
        UserSettings.getInstance().clearCache();
        SecretSettingsCache.getInstance().clearAll();
        ExtraStoreHolder.INSTANCE.clearAll();

        // General stuff
        ScoutUserPrefsHolder.INSTANCE.clearAll();
        // The search session, ad tracker and app-state cache are reached through their holders'
        // single instances.
        SearchSessionCacheHolder.instance.clearAll();

        // TTS
        TtsCache.getInstance().clearAll();

        // Weather

        WeatherCache.getInstance().reset();

        // App state
        AppStateCacheHolder.instance.reset();

        SearchWidgetCache.getInstance().reset();

        AppUsageStatsHolder.INSTANCE.reset();

        // Location logs
        GpsTrackingStore.getInstance().reload();

        // Home & Work
        HomeWorkAddresses.getInstance().clearAll();

        // Ad Impressions
        AdImpressionTrackerHolder.instance.reload();

        MapDownloadManager.getInstance();
        MapDownloadManager.clearCache();
        // People View
        PeopleInvitationCache.getInstance().clearAll();

        // gcm registration
        RegisterInfo.getInstance().reset();

        //Session Id
        SessionIdStore.getInstance().reset();

        // Utility cache
        cache.evictAll();
    }

}
