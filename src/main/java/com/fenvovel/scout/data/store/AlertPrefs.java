/*
 * Reads and writes commute alert values in the store that DataStoreRegistry returns from
 * getCommuteAlertStore, keyed by AlertKey constant names. The static accessors go to the registry
 * on every call, not through INSTANCE, so callers need no instance. Each setter writes and then
 * commits, and each getter passes an empty string or false as the read default.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.storage.PreferenceEditor;

public final class AlertPrefs extends CacheBackedStore {

    private static AlertPrefs INSTANCE = new AlertPrefs();

    private AlertPrefs() {

    }

    public static AlertPrefs getInstance() {
        return INSTANCE;
    }

    /**
     * Supplies CacheBackedStore with the same commute alert store that the static methods use.
     */
    @Override
    protected final PreferenceEditor getCache() {
        return DataStoreRegistry.getInstance().getCommuteAlertStore();
    }

    /**
     * Commits right after the write, so each call both writes and commits one value.
     */
    public static void setH2wAlertId(String alertId) {
        DataStoreRegistry.getInstance().getCommuteAlertStore().writeString(AlertKey.h2wAlertId.name(), alertId);
        DataStoreRegistry.getInstance().getCommuteAlertStore().commit();
    }

    /**
     * Passes an empty string as the default value for the read.
     */
    public static String getH2wAlertId() {
        return DataStoreRegistry.getInstance().getCommuteAlertStore().readString(AlertKey.h2wAlertId.name(), "");
    }

    public static void setW2hAlertId(String alertId) {
        DataStoreRegistry.getInstance().getCommuteAlertStore().writeString(AlertKey.w2hAlertId.name(), alertId);
        DataStoreRegistry.getInstance().getCommuteAlertStore().commit();
    }

    public static String getW2hAlertId() {
        return DataStoreRegistry.getInstance().getCommuteAlertStore().readString(AlertKey.w2hAlertId.name(), "");
    }

    /**
     * This flag and isW2hEnable are only read here; the class has no setter for either.
     */
    public static boolean isH2wEnable() {
        return DataStoreRegistry.getInstance().getCommuteAlertStore().readBoolean(AlertKey.isH2wEnable.name(), false);
    }

    public static boolean isW2hEnable() {
        return DataStoreRegistry.getInstance().getCommuteAlertStore().readBoolean(AlertKey.isW2hEnable.name(), false);
    }

    /**
     * The key keeps AlertKey's spelling, isAlertSaveSuccesful, so renaming the constant changes
     * the stored key and leaves earlier values under the old name.
     */
    public static void setAlertSaveSuccessful(boolean isSuccesful) {
        DataStoreRegistry.getInstance().getCommuteAlertStore().writeBoolean(AlertKey.isAlertSaveSuccesful.name(), isSuccesful);
        DataStoreRegistry.getInstance().getCommuteAlertStore().commit();
    }
}
