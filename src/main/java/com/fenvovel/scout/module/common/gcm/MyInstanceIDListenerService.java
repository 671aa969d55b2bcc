/*
 * Reacts to a Firebase token refresh by removing the stored register id, saving the push
 * preferences and enqueueing GcmRegisterService, so the new token gets registered.
 */
package com.fenvovel.scout.module.common.gcm;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.RegisterInfo;
import com.fenvovel.scout.data.store.RegisterKey;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {
    @Override
    public final void onTokenRefresh() {
        getClass().getName();
        RegisterInfo.getInstance();
        // The removal has to happen before the enqueue, because the service skips registration
        // whenever a register id is still stored.
        DataStoreRegistry.getInstance().getGcmRegisterStore().remove(RegisterKey.registerId.name());
        DataStoreRegistry.getInstance().getPushPreferences().save();
        GcmRegisterService.enqueueRegistration(this, new Intent(this, GcmRegisterService.class));
    }
}
