/*
 * Caches typed preference values in memory through the inherited put, get and remove calls, scoped
 * by the storage name, over a persistent byte store the subclass supplies. Puts write both layers.
 * Gets read the cache first and, on a miss, decode the stored bytes and refill the cache, so each
 * key must keep one type or the cast fails.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.core.storage.PersistentStore;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.service.module.entity.vo.Entity;

import org.json.JSONException;
import org.json.JSONObject;

abstract class CachedPreferences extends StoreBase {

    /**
     * Bytes use the platform default charset, matching the new String decoding in the getters.
     */
    protected void putString(String key, String value) {
        put(getStorage().name, key, value);
        getStorage().put(key, value.getBytes());
    }

    protected final void putLong(String key, long value) {
        put(getStorage().name, key, value);
        getStorage().put(key, String.valueOf(value).getBytes());
    }

    protected final void putBoolean(String key, Boolean value) {
        put(getStorage().name, key, value);
        getStorage().put(key, value.toString().getBytes());
    }

    protected final void putEntity(String key, Entity value) {
        put(getStorage().name, key, value);
        // On a serialization failure the error is only logged, leaving the cache newer than the
        // persistent store.
        try {
            getStorage().put(key, value.toJsonPacket().toString().getBytes());
        } catch (JSONException ex) {
            Logger.log(LogPriority.debug, getClass(), "failed", ex);
        }
    }

    protected final Entity getEntity(String key) {
        Object ret = get(getStorage().name, key);
        if (ret != null) {
            return (Entity) ret;
        } else {
            byte[] value = getStorage().get(key);
            if (value == null) {
                return null;
            } else {
                // Even after a parse failure, the new Entity is cached and returned.
                ret = new Entity();
                try {
                    ((Entity) ret).parseJson(new JSONObject(new String(value)));
                } catch (JSONException ex) {
                    Logger.log(LogPriority.debug, getClass(), "failed", ex);
                }
                put(getStorage().name, key, (Entity) ret);
            }
        }
        return (Entity) ret;
    }

    protected final Long getLong(String key) {
        Object ret = get(getStorage().name, key);
        if (ret != null) {
            return (Long) ret;
        } else {
            byte[] value = getStorage().get(key);
            String str = value == null ? null : new String(value);
            // Missing or empty text gives 0, which is not cached; non-numeric text makes parseLong
            // throw.
            if (str == null || str.length() == 0) {
                return 0l;
            }
            ret = Long.parseLong(str);
            put(getStorage().name, key, (Long) ret);
        }
        return (Long) ret;
    }

    protected String getString(String key) {
        Object ret = get(getStorage().name, key);
        if (ret != null) {
            return (String) ret;
        } else {
            byte[] value = getStorage().get(key);
            if (value == null) {
                // A missing key gives an empty string that is not cached.
                return "";
            }
            ret = new String(value);
            put(getStorage().name, key, (String) ret);
        }
        return (String) ret;
    }

    protected final boolean getBoolean(String key) {
        Object ret = get(getStorage().name, key);
        if (ret != null) {
            return (Boolean) ret;
        } else {
            byte[] value = getStorage().get(key);
            if (value != null) {
                // Only the text true, in any letter case, reads as true.
                ret = Boolean.valueOf(new String(value));
                put(getStorage().name, key, (Boolean) ret);
            } else {
                ret = Boolean.FALSE;
            }
        }
        return (Boolean) ret;
    }

    /**
     * Removing from both layers keeps a later get from finding a stale value.
     */
    protected final void remove(String key) {
        remove(getStorage().name, key);
        getStorage().remove(key);
    }

    /**
     * Clears and saves the persistent store and drops this store's values held in memory.
     */
    public final void clear() {
        clearAll();
    }

    public void clearAll() {
        getStorage().clear();
        getStorage().save();
        // The loop walks a snapshot copy so removals don't disturb it, and drops every key
        // starting with this storage's name, including keys of another storage whose name shares
        // that prefix.
        for (String keyName : DataStoreRegistry.getInstance().cache.snapshot().keySet()) {
            if (keyName.startsWith(getStorage().name)) {
                DataStoreRegistry.getInstance().cache.remove(keyName);
            }
        }
    }

    /**
     * Each subclass supplies the backing store; its name scopes every cache call here.
     */
    protected abstract PersistentStore<String, byte[]> getStorage();
}
