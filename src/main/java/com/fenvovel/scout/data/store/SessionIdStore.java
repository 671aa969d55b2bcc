/*
 * Keeps session ids in an in-memory table keyed by SessionKey names. Each set or remove writes the
 * change through to the log id store and commits it. getValue reads only the table and never the
 * store.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.storage.PreferenceEditor;

import java.util.Hashtable;

public final class SessionIdStore extends CacheBackedStore 
{
    public Hashtable<String, String> values = new Hashtable<String, String>();

    private SessionIdStore() {}

    private static SessionIdStore INSTANCE = null;
    public static SessionIdStore getInstance()
    {
        // Created lazily on the first call rather than when the class loads.
        if(INSTANCE == null)
        {
            INSTANCE = new SessionIdStore();
        }
        return INSTANCE;
    }
    
    public final String getValue(SessionKey key)
    {
        return values.get(key.name());
    }

    @Override
    protected final PreferenceEditor getCache()
    {
        return DataStoreRegistry.getInstance().getLogIdDao();
    }
    

    @Override
    public final void reset()
    {
        super.reset();
        values.clear();
    }


    public final void setValue(SessionKey key, String value)
    {
        // A null key or value is ignored, which also keeps null out of the Hashtable, since
        // Hashtable rejects nulls.
        if(key == null ||value == null)
        {
            return;
        }
        
        values.put(key.name(), value);
        DataStoreRegistry.getInstance().getLogIdDao().put(key.name(), value);
        DataStoreRegistry.getInstance().getLogIdDao().commit();
    }

    public final void removeValue(SessionKey key)
    {
        values.remove(key.name());
        DataStoreRegistry.getInstance().getLogIdDao().remove(key.name());
        DataStoreRegistry.getInstance().getLogIdDao().commit();
    }
}
