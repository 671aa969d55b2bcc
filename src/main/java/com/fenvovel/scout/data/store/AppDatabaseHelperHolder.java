package com.fenvovel.scout.data.store;

import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.app2.DatabaseType;

/**
 * Helper class to hold {@link AppDatabaseHelper} singleton instance.
 */
final class AppDatabaseHelperHolder
{
    /**
     * Built when the holder class is first loaded, so ContextManager's application info must be
     * ready by then. The file name is the DatabaseType name plus ".db".
     */
    static AppDatabaseHelper instance = new AppDatabaseHelper(ContextManager.getInstance().getAppInfo().application,
        DatabaseType.scoutAppDatabase.name() + ".db");
}
