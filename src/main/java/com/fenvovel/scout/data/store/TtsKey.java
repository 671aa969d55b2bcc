package com.fenvovel.scout.data.store;

/**
 * Keys of the tts cache.
 */
public enum TtsKey
{
    /**
     * The constant names are the stored keys in the tts store.
     */
    version, license, dbPath,dictionaryPath, indexJson
}
