/*
 * Holds text-to-speech data in the registry's tts store: an index JSON string and a dictionary
 * path kept through CachedPreferences, with each setter committing the store, plus a license read
 * straight from the store as bytes. getTtsDirectory builds the tts folder path from the app's
 * storage path and does not touch the store.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.storage.SortedKeyValueStore;
import com.fenvovel.scout.app2.ContextManager;

/**
 * Cache for text-to-speech data.
 */
public final class TtsCache extends CachedPreferences
{

    // ---------------------------------------------------------------------------------------------

    private static TtsCache instance = new TtsCache();

    // ---------------------------------------------------------------------------------------------

    private TtsCache()
    {
    }

    // ---------------------------------------------------------------------------------------------

    public static TtsCache getInstance()
    {
        return instance;
    }

    // ---------------------------------------------------------------------------------------------

    public static byte[] getLicense()
    {
        // Reads the raw stored value under the license key without going through this cache's
        // getString; the cast expects a byte array to have been stored there.
        return (byte[]) DataStoreRegistry.getInstance().getTtsStore().get(TtsKey.license.name());
    }

    // ---------------------------------------------------------------------------------------------

    /** stores the tts index json. **/
    public final void setIndexJson(String content)
    {
        putString(TtsKey.indexJson.name(), content);
        DataStoreRegistry.getInstance().getTtsStore().commit();
    }

    // ---------------------------------------------------------------------------------------------

    public final String getIndexJson()
    {
        return getString(TtsKey.indexJson.name());
    }

    // ---------------------------------------------------------------------------------------------
    public static String getTtsDirectory()
    {
        // Ends with a slash so callers can append a file name directly, for example storage path
        // plus /tts/ plus the file name.
        return ContextManager.getInstance().getStoragePath()
                + "/tts/";
    }

    // ---------------------------------------------------------------------------------------------
    public final String getDictionaryPath()
    {
        return getString(TtsKey.dictionaryPath.name());
    }

    // ---------------------------------------------------------------------------------------------
    public final void setDictionaryPath(String dictionaryPath)
    {
        putString(TtsKey.dictionaryPath.name(), dictionaryPath);
        // Commits right after the write, as setIndexJson does.
        DataStoreRegistry.getInstance().getTtsStore().commit();
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    protected final SortedKeyValueStore<String, byte[]> getStorage()
    {
        return DataStoreRegistry.getInstance().getTtsStore();
    }

}
