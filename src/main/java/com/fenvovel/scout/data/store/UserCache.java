/*
 * Holds the signed-in user in the user store through one shared instance, keeping it both in the
 * store's in-memory cache and as UTF-8 JSON bytes. Clearing empties the whole user store.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.User;

/**
 * Stores the current user.
 * 
 */
public final class UserCache extends StoreBase {

    private static UserCache instance = new UserCache();

    public static UserCache getInstance() {
        return instance;
    }

    public final void saveCurrentUser(User util) {
        try {
            put(DataStoreRegistry.getInstance().getUserStore().cache, UserKey.currentUser.name(), util);
            // Runs after the in-memory put, so if JSON conversion or the write throws, the cache
            // already holds the new user; any error is only logged at debug level.
            DataStoreRegistry.getInstance().getUserStore().saveBytes(UserKey.currentUser.name(), util.toJsonPacket().toString().getBytes("utf-8"));
        } catch (Throwable e) {
            Logger.log(LogPriority.debug, getClass(), "failed", e);
        }
    }

    public static void clearCurrentUser() {
        DataStoreRegistry.getInstance().getUserStore().clear();
    }
}
