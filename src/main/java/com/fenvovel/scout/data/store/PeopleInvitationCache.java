/*
 * Exposes the registry's people invitation store through the CachedPreferences API as one eagerly
 * built instance. The registry hands that store back raw, which the class-level rawtypes
 * suppression covers. DataStoreRegistry.clearAll clears it through getInstance.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.storage.SortedKeyValueStore;

/**
 * Cache for people invitations.
 */
@SuppressWarnings("rawtypes")
public final class PeopleInvitationCache extends CachedPreferences
{

    // ---------------------------------------------------------------------------------------------

    private static PeopleInvitationCache instance = new PeopleInvitationCache();

    // ---------------------------------------------------------------------------------------------

    public static PeopleInvitationCache getInstance()
    {
        return instance;
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    protected final SortedKeyValueStore<String, byte[]> getStorage()
    {
        return DataStoreRegistry.getInstance().getPeopleInvitationStore();
    }

}
