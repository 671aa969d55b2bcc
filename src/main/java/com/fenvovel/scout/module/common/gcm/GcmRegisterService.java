/*
 * Registers this device's Firebase token with the notification backend at most once per stored
 * register id. Each job first checks the stored register id. When it is empty, the job fetches the
 * current token and builds a register request from the service context, the user id and the
 * visitor id. Only a successful registration writes the token into the register store, so a failed
 * attempt leaves the id empty and the next job retries. When an id is already stored, the job only
 * logs.
 */
package com.fenvovel.scout.module.common.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.google.firebase.iid.FirebaseInstanceId;
import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.notification.NotifyApi;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.RegisterInfo;
import com.fenvovel.scout.data.store.RegisterKey;
import com.fenvovel.scout.module.common.CarrierNotifyRegisterRequest;
import com.fenvovel.scout.module.common.NotificationModule;

public class GcmRegisterService extends JobIntentService {
    /**
     * Enqueues the given intent as work for this service, which JobIntentService later delivers to
     * onHandleWork.
     */
    public static void enqueueRegistration(Context context, Intent work) {
        ComponentName componentName = new ComponentName(context, GcmRegisterService.class);
        // The job id is 1000; any other enqueue for this component must use the same id.
        enqueueWork(context, componentName, 1000, work);
    }

    @Override
    protected final void onHandleWork(Intent intent) {
        RegisterInfo.getInstance();
        if (RegisterInfo.getRegisterId().isEmpty()) {
            String toRegisterTN = null;
            toRegisterTN = FirebaseInstanceId.getInstance().getToken();

            Logger.log(LogPriority.warn, getClass(), "regid ========= " + toRegisterTN);
            NotificationModule.init();
            ServiceContext serviceContext = ContextManager.getInstance().createServiceContext("NotificationService");
            AppPrefs.getInstance();
            String na = AppPrefs.getUserId();
            String da = ContextManager.getInstance().getVisitorId();
            // The fourth argument is passed as an empty string.
            CarrierNotifyRegisterRequest carrierNotifyRegisterRequest = new CarrierNotifyRegisterRequest(serviceContext, na, toRegisterTN, "", da);
            if (NotifyApi.register(carrierNotifyRegisterRequest)) {
                RegisterInfo.getInstance();
                // Storing the token under the registerId key makes later jobs take the
                // already-registered branch until a token refresh removes the key again.
                DataStoreRegistry.getInstance().getGcmRegisterStore().putString(RegisterKey.registerId.name(), toRegisterTN);
                DataStoreRegistry.getInstance().getPushPreferences().save();
                Logger.log(LogPriority.warn, getClass(), "GCM: TN backend register succ.");
            } else {
                // Nothing is stored here, so the register id stays empty and the next enqueued job
                // tries again.
                Logger.log(LogPriority.warn, getClass(), "GCM: TN backend register failed!!!");
            }
        } else {
            Logger.log(LogPriority.warn, getClass(), "GCM: Has already been registered");
        }
    }
}
