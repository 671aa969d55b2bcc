/*
 * Writes the normal-exit flag into the crash monitor store from DataStoreRegistry and commits on
 * each write. AppExitPrefsHolder holds the shared instance, made through the package-private
 * constructor.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.storage.PreferenceEditor;

public final class AppExitPrefs extends CacheBackedStore {
    // Lets AppExitPrefsHolder reach the private constructor.
    AppExitPrefs(byte tag) {
        this();
    }

    private AppExitPrefs() { }

    @Override
    protected final PreferenceEditor getCache() {
        // Gives CacheBackedStore the same crash monitor store that setExitAppNormal writes to.
        return DataStoreRegistry.getInstance().getCrashMonitorStore();
    }

    /**
     * Static, so no instance is needed; it writes and then commits.
     */
    public static void setExitAppNormal(boolean isExitAppNormal) {
        DataStoreRegistry.getInstance().getCrashMonitorStore().writeBoolean(AppExitKey.isExitAppNormal.name(), isExitAppNormal);
        DataStoreRegistry.getInstance().getCrashMonitorStore().commit();
    }

}
