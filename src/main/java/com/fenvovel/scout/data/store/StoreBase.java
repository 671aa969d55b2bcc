package com.fenvovel.scout.data.store;

/**
 * Base provide put / get / remove functions for stores
 */
abstract class StoreBase
{
    /**
     * Puts keyTail + key as the key and value as the stored object
     *
     * @param keyTail, the first part of the key
     * @param key
     * @param value,
     */
    @SuppressWarnings("unchecked")
    protected static void put(String keyTail, String key, Object value)
    {
        // The key is the plain concatenation keyTail + key with no separator, so two different
        // pairs can produce the same key, e.g. "ab" + "c" and "a" + "bc". Null parts become the
        // text "null".
        DataStoreRegistry registry = DataStoreRegistry.getInstance();
        String keyName = keyTail + key;
        registry.cache.put(keyName, value);
    }

    protected static Object get2(String keyTail, String key) { return get(keyTail, key); }

    /**
     * This method handles the return of an object for the key
     *
     * @param keyTail, the first part of the key
     * @param key
     * @return object corresponding with the key or null
     */
    protected static Object get(String keyTail, String key)
    {
        // The key is built exactly as put builds it. A null result means either nothing was stored
        // or null itself was stored.
        DataStoreRegistry registry = DataStoreRegistry.getInstance();
        String keyName = keyTail + key;
        return registry.cache.get(keyName);
    }

    /**
     * This method will remove an object from the store
     *
     * @param keyTail, the first part of the key, it forms the final key together with
     * the key.
     * @param key
     */
    protected static void remove(String keyTail, String key)
    {
        // Only the shared cache entry is removed. Callers clear any persistent copy themselves.
        DataStoreRegistry registry = DataStoreRegistry.getInstance();
        String keyName = keyTail + key;
        registry.cache.remove(keyName);
    }

    protected static void putToCache(String keyTail, String key, Object value)
    {
        put(keyTail, key, value);
    }

    protected static Object getFromCache(String keyTail, String key)
    {
        return get(keyTail, key);
    }

    protected static void removeFromCache(String keyTail, String key)
    {
        remove(keyTail, key);
    }
}
