/*
 * Keeps string settings under caller-chosen keys in the registry's secret settings store, through
 * CachedPreferences. putSecret commits the store after each write, while removeSecrets removes
 * keys without a commit call of its own. get, put and clearKeys are second names for the three
 * main methods. DataStoreRegistry.clearAll clears this cache.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.storage.SortedKeyValueStore;

/**
 * Secret settings
 * <p>
 * There is almost NO expectation the user to be able to inspect or modify these settings and all settings
 * here are largely eligible to be cleared during clearAll()
 *
 */
public final class SecretSettingsCache extends CachedPreferences
{

    // ---------------------------------------------------------------------------------------------

    private static SecretSettingsCache instance = new SecretSettingsCache();

    // ---------------------------------------------------------------------------------------------

    public static SecretSettingsCache getInstance()
    {
        return instance;
    }

    // ---------------------------------------------------------------------------------------------

    public final void putSecret(final String key, final String secret)
    {
        putString(key, secret);
        DataStoreRegistry.getInstance().getSecretSettingsStore().commit();
    }

    // ---------------------------------------------------------------------------------------------

    public final String getSecret(final String key)
    {
        return getString(key);
    }

    // ---------------------------------------------------------------------------------------------

    public final void removeSecrets(final String[] keys)
    {
        // A null array does nothing; null entries inside it are skipped and the rest are still
        // removed.
        if (keys == null)
        {
            return;
        }
        for (String key : keys)
        {
            if (key != null)
            {
                remove(key);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------

    public final String get(final String key)
    {
        return getSecret(key);
    }

    public final void put(final String key, final String secret)
    {
        // Alias: writes and commits exactly as putSecret does.
        putSecret(key, secret);
    }

    public final void clearKeys(final String[] keys)
    {
        // Alias: same null handling as removeSecrets.
        removeSecrets(keys);
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    protected final SortedKeyValueStore<String, byte[]> getStorage()
    {
        return DataStoreRegistry.getInstance().getSecretSettingsStore();
    }

}
