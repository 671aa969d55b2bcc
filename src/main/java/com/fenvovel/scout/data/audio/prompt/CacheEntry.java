package com.fenvovel.scout.data.audio.prompt;

/**
 * One key/bytes pair held by AudioCache, together with the cache it was created for.
 */
final class CacheEntry {
    final AudioCache owner;
    /** Key of the cached data. */
    String key;
    /** Cached audio bytes. */
    byte[] data;

    public CacheEntry(AudioCache owner, String key, byte[] data) {
        this.owner = owner;
        this.key = key;
        this.data = data;
    }
}
