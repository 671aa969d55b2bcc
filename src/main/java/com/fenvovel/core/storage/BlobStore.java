/*
 * Gets and puts byte arrays by string key. DatabaseStore returns null for a missing key.
 */
package com.fenvovel.core.storage;

/**
 * Byte values by key.
 */
public interface BlobStore
{
    byte[] get(String key);

    void put(String key, byte[] value);
}
