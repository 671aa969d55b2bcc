/*
 * Records upgrade and migration flags in the registry's upgrade store on top of CachedPreferences,
 * and writes them to disk right after each change. Every putString goes through the override
 * below, which commits at once, and the boolean and legacy-data setters also call commit
 * themselves. isLegacyUserData either reads a stored "true" or "false", or, when nothing is
 * stored, asks UserDataMigrator and stores "true" if it reports true.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.storage.SortedKeyValueStore;
import com.fenvovel.scout.module.migration.UserDataMigrator;

public final class MigrationCache extends CachedPreferences
{

    // ---------------------------------------------------------------------------------------------
    private static MigrationCache instance = new MigrationCache();

    // ---------------------------------------------------------------------------------------------

    /** singleton **/
    private MigrationCache()
    {
    }

    // ---------------------------------------------------------------------------------------------

    /** singleton **/
    public static MigrationCache getInstance()
    {
        return instance;
    }

    @Override
    public final String getString(String key)
    {
        return (super.getString(key));
    }

    /**
     * Commits to disk after modifying content.
     */
    @Override
    public final void putString(String key, String value)
    {
        // Commits after every write, so callers never need to; this also covers the internal
        // putString calls below.
        super.putString(key, value);
        DataStoreRegistry.getInstance().getUpgradeStore().commit();
    }

    // ---------------------------------------------------------------------------------------------

    public final boolean isImportDataDone()
    {
        return getBoolean(KEY_IMPORT_DATA);
    }

    // ---------------------------------------------------------------------------------------------

    public final void setImportDataDone(boolean autoAdd)
    {
        putBoolean(KEY_IMPORT_DATA, autoAdd);
        DataStoreRegistry.getInstance().getUpgradeStore().commit();
    }

    // ---------------------------------------------------------------------------------------------

    public final void markLegacyUserDataSkipped()
    {
        // Stores the literal "false", so isLegacyUserData returns false without asking the
        // migrator again.
        putString(KEY_LEGACY_USERDATA, "false");
        DataStoreRegistry.getInstance().getUpgradeStore().commit();
    }

    // ---------------------------------------------------------------------------------------------

    public final boolean isLegacyUserData()
    {
        boolean result = false;
        String legacyStore = super.getString(KEY_LEGACY_USERDATA);
        if (legacyStore != null && legacyStore.length() > 0)
        {
            // Boolean.valueOf is true only for "true" in any letter case; any other non-empty text
            // gives false.
            result = Boolean.valueOf(legacyStore).booleanValue();
        }
        else if (UserDataMigrator.migrateMandatoryNode())
        {
            // Only a true answer is stored. If the migrator returns false nothing is written, so
            // the next call asks it again.
            putString(KEY_LEGACY_USERDATA, "true");
            DataStoreRegistry.getInstance().getUpgradeStore().commit();
            result = true;
        }
        return result;
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    protected final SortedKeyValueStore<String, byte[]> getStorage()
    {
        return DataStoreRegistry.getInstance().getUpgradeStore();
    }

    // ---------------------------------------------------------------------------------------------
    // preference keys
    private static final String KEY_IMPORT_DATA = "key_import_data";
    private static final String KEY_LEGACY_USERDATA = "key_legacy_userData";

}
