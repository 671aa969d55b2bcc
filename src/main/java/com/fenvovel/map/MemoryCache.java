/*
 * In-memory LRU cache of byte arrays with a limit of 2,000,000 in total. sizeOf weighs each entry
 * by its array length, so the limit counts bytes, not entries.
 */
package com.fenvovel.map;

import android.util.LruCache;

final class MemoryCache extends LruCache {
    final TileCache owner;

    MemoryCache(TileCache owner) {
        super(2000000);
        this.owner = owner;
    }

    @Override
    protected final int sizeOf(Object key, Object value) {
        byte[] bytes = (byte[]) value;
        return bytes.length;
    }
}
