/*
 * Keeps one int per search widget in the registry's search widget preference store, keyed by the
 * widget id written as a decimal string. getSearchWidgetValue looks up one value, and
 * getSearchWidgetIds turns every stored key back into an int.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.log.Logger;
import com.fenvovel.core.storage.PreferenceStore;
import com.fenvovel.foundation.log.LogPriority;

import java.util.Set;

/**
 * Search widget store: <br>
 * Uses the search widget id as key and an int as value
 */
public final class SearchWidgetCache extends CacheBackedStore
{

    // ---------------------------------------------------------------------------------------------

    private static SearchWidgetCache instance = new SearchWidgetCache();

    // ---------------------------------------------------------------------------------------------

    public static SearchWidgetCache getInstance()
    {
        return instance;
    }

    // ---------------------------------------------------------------------------------------------

    private SearchWidgetCache()
    {
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    protected final PreferenceStore getCache()
    {
        return DataStoreRegistry.getInstance().getSearchWidgetStore();
    }

    // ---------------------------------------------------------------------------------------------

    public final int[] getSearchWidgetIds()
    {
        int[] values = null;
        Set<String> keySet = DataStoreRegistry.getInstance().getSearchWidgetStore().preferences
            .getAll()
            .keySet();
        if (keySet != null)
        {
            // The array length equals the key count. Example: for keys "12", "x", "7", "x" fails
            // to parse after i++ has already run, so its slot keeps 0 and the next id lands after
            // it, giving [12, 0, 7] in iteration order.
            values = new int[keySet.size()];
            int i = 0;
            for (String key : keySet)
            {
                try
                {
                    values[i++] = Integer.parseInt(key);
                }
                catch (NumberFormatException e)
                {
                    // A bad key is logged and skipped rather than stopping the scan.
                    Logger.log(LogPriority.error, getClass(), "getSearchWidgets failed.", e);
                }
            }
        }

        return values;
    }

    // ---------------------------------------------------------------------------------------------

    public static int getSearchWidgetValue(int searchWidgetId)
    {
        // Returns 0 when the widget id has no entry.
        return DataStoreRegistry.getInstance().getSearchWidgetStore().getInt(String.valueOf(searchWidgetId), 0);
    }

}
