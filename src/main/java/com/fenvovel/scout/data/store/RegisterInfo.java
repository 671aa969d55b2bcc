/*
 * Reads the registration id from the GCM register store, the same store that getCache returns,
 * with an empty string as the default.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.storage.PreferenceEditor;

public final class RegisterInfo extends CacheBackedStore{
    private RegisterInfo() {}

    private static RegisterInfo INSTANCE = new RegisterInfo();
    public static RegisterInfo getInstance()
    {
        return INSTANCE;
    }

    @Override
    protected final PreferenceEditor getCache()
    {
        return DataStoreRegistry.getInstance().getGcmRegisterStore();
    }
    
    public static  String getRegisterId(){
        return DataStoreRegistry.getInstance().getGcmRegisterStore().get(RegisterKey.registerId.name(),"");
    }
}
