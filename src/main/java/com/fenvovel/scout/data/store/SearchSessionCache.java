/*
 * Keeps the latest search session in the registry's search session store under two keys: the
 * service context serialised to a JSON string, and an originator string. Each write or removal is
 * followed by a commit of that store, and reading the context rebuilds a fresh ServiceContext from
 * the stored JSON. Many public methods are second names that delegate to the save, get,
 * set-originator or clear methods, so they share the same two keys.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.storage.SortedKeyValueStore;
import com.fenvovel.foundation.vo.ServiceContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cache for the following.
 * <ol>
 *         <li>The service context that responded from the latest search.
 *         <li>The search originator of the latest search.
 * </ol>
 */
public final class SearchSessionCache extends CachedPreferences
{

    // ---------------------------------------------------------------------------------------------

    SearchSessionCache()
    {
    }

    // ---------------------------------------------------------------------------------------------

    public final void setServiceContext(ServiceContext context) throws JSONException { saveSearchServiceContext(context); }

    public final void saveSearchServiceContext(ServiceContext context) throws JSONException
    {
        // The context must be non-null, since toJsonPacket is called on it; a JSONException while
        // serialising is thrown before putString, leaving the stored value unchanged.
        putString(SearchSessionKey.searchServiceContext.name(), context.toJsonPacket().toString());
        DataStoreRegistry.getInstance().getSearchSessionStore().commit();
    }

    // ---------------------------------------------------------------------------------------------

    public final void startSession(ServiceContext context) throws JSONException { saveSearchServiceContext(context); }

    public final ServiceContext getSession() throws JSONException { return getSearchServiceContext(); }

    public final ServiceContext getServiceContext() throws JSONException
    {
        return getSearchServiceContext();
    }

    public final ServiceContext getSearchServiceContext() throws JSONException
    {
        ServiceContext serviceContext = null;
        String serviceContextStr = getString(SearchSessionKey.searchServiceContext.name());
        // Null or empty stored text yields null rather than an empty context; malformed text
        // throws JSONException from the JSONObject constructor.
        if (serviceContextStr != null && serviceContextStr.length() > 0)
        {
            serviceContext = new ServiceContext();
            serviceContext.fromJsonPacket(new JSONObject(serviceContextStr));
        }
        return serviceContext;
    }

    // ---------------------------------------------------------------------------------------------

    public final void clearSearchServiceContext()
    {
        remove(SearchSessionKey.searchServiceContext.name());
        DataStoreRegistry.getInstance().getSearchSessionStore().commit();
    }

    // ---------------------------------------------------------------------------------------------

    public final void setSearchOriginator(String id)
    {
        putString(SearchSessionKey.searchOriginator.name(), id);
        DataStoreRegistry.getInstance().getSearchSessionStore().commit();
    }

    // ---------------------------------------------------------------------------------------------

    public final String getSearchOriginator()
    {
        return getString(SearchSessionKey.searchOriginator.name());
    }

    // ---------------------------------------------------------------------------------------------

    public final void clearSearchSession()
    {
        // Both keys are removed before one commit, so a single write covers the pair.
        remove(SearchSessionKey.searchOriginator.name());
        remove(SearchSessionKey.searchServiceContext.name());
        DataStoreRegistry.getInstance().getSearchSessionStore().commit();
    }

    // ---------------------------------------------------------------------------------------------

    public final void reset()
    {
        // reset, clearSession and clearCache all remove both keys in the same way.
        clearSearchSession();
    }

    public final void setSearchType(String searchType)
    {
        // The search type is written to the originator key, so it and setSearchOriginator
        // overwrite each other.
        setSearchOriginator(searchType);
    }

    public final void setOriginator(String id)
    {
        setSearchOriginator(id);
    }

    public final String getOriginator()
    {
        return getSearchOriginator();
    }

    public final void clearSession()
    {
        clearSearchSession();
    }

    public final void clearCache()
    {
        clearSearchSession();
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    protected final SortedKeyValueStore<String, byte[]> getStorage()
    {
        // The same store object that the commit calls above write.
        return DataStoreRegistry.getInstance().getSearchSessionStore();
    }

}
