package com.fenvovel.scout.data.store;

import com.fenvovel.scout.app2.ContextManager;

final class DatabaseHelperHolder
{
    // This is the instance holder for our class.

    static DatabaseHelper INSTANCE =
            new DatabaseHelper(
                    ContextManager.getInstance().getAppInfo().application,
                    "TN70_" + ContextManager.getInstance().getAppName() + ".db");
}
