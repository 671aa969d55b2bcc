package com.fenvovel.scout.data.audio.prompt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Process-wide, size-bounded cache of audio bytes, kept in insertion order (oldest first).
 */
public final class AudioCache {

    private static AudioCache INSTANCE = new AudioCache();

    public static AudioCache getInstance() {
        return INSTANCE;
    }

    private AudioCache() {
    }

    private static final int MAX_SIZE = 25;
    private List<CacheEntry> entries = new ArrayList<CacheEntry>(MAX_SIZE);

    /**
     * Add audio data to cache.
     *
     * @param key   key of audio data.
     * @param value audio data.
     */
    public final synchronized void put(String key, byte[] value) {
        if (key != null && !key.isEmpty()) {
            // remove oldest existing entry if we are full
            if (entries.size() >= MAX_SIZE) {
                entries.remove(0);
            }
            // push this entry in as the newest
            entries.add(new CacheEntry(this, key, value));
        }
    }

    /**
     * Check if certain audio data exist in cache.
     *
     * @param key key of audio data.
     * @return true if cache contains data, else false.
     */
    public final synchronized boolean contains(String key) {
        boolean ret = false;
        if (key != null) {
            for (CacheEntry entry : entries) {
                if (key.equals(entry.key)) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Get audio data from cache.
     *
     * @param key key of audio data.
     * @return audio data.
     */
    public final synchronized byte[] get(String key) {
        if (key != null) {
            for (CacheEntry entry : entries) {
                if (key.equals(entry.key)) {
                    return entry.data;
                }
            }
        }
        return null;
    }
}
