package com.fenvovel.scout.module.common.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.bl;
import android.support.v4.app.bu;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.iid.j;
import com.google.firebase.iid.s;
import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogLevel;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.notification.NotifyApi;
import com.fenvovel.scout.app.ServiceContextProvider;
import com.fenvovel.scout.data.store.AccountStore;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.PushRegistrationKey;
import com.fenvovel.scout.data.store.PushRegistrationStore;
import com.fenvovel.scout.module.common.CarrierNotifyRegisterRequest;
import com.fenvovel.scout.module.common.CommonModule;

/**
 * Background work service that sends the push token to the notification backend once, keyed off
 * the stored register id.
 */
public class GcmRegisterService extends bl {
    public static void enqueueRegistration(Context context, Intent work) {
        ComponentName componentName = new ComponentName(context, GcmRegisterService.class);
        synchronized (bl.h) {
            // Both the job id and the argument to w.a are 1000; any other enqueue for this
            // component must use the same id.
            bu w = bl.a(context, componentName, true, 1000);
            w.a(1000);
            w.a(work);
        }
    }

    @Override
    protected final void a() {
        // The store's static accessors are called only after getInstance has run.
        PushRegistrationStore.getInstance();
        // A non-empty stored id means a prior backend registration succeeded, so nothing is sent
        // again.
        if (PushRegistrationStore.getRegisterId().isEmpty()) {
            String toRegisterTN = null;
            FirebaseInstanceId instance = FirebaseInstanceId.getInstance();
            s result = instance.b();
            // A missing or stale token result triggers a refresh, but this run still continues
            // with whatever token it has, possibly null.
            if (result == null || result.b(j.c)) {
                FirebaseInstanceIdService.a(instance.a.a());
            }
            if (result != null) {
                toRegisterTN = result.a;
            }

            Logger.log(LogLevel.warn, getClass(), "regid ========= " + toRegisterTN);
            CommonModule.getInstance();
            ServiceContext serviceContext = ServiceContextProvider.getInstance().createServiceContext("NotificationService");
            AccountStore.getInstance();
            String na = AccountStore.getUserId();
            ServiceContextProvider.getInstance();
            String da = ServiceContextProvider.getDeviceId();
            // The fourth argument is always an empty string here.
            CarrierNotifyRegisterRequest carrierNotifyRegisterRequest = new CarrierNotifyRegisterRequest(serviceContext, na, toRegisterTN, "", da);
            // The id is saved only when the backend accepts it, so a failure leaves it empty and
            // the next run retries.
            if (NotifyApi.register(carrierNotifyRegisterRequest)) {
                PushRegistrationStore.getInstance();
                DataStoreRegistry.getInstance().getPushPreferences().putString(PushRegistrationKey.registerId.name(), toRegisterTN);
                DataStoreRegistry.getInstance().getPushPreferences().save();
                Logger.log(LogLevel.warn, getClass(), "GCM: TN backend register succ.");
            } else {
                Logger.log(LogLevel.warn, getClass(), "GCM: TN backend register failed!!!");
            }
        } else {
            Logger.log(LogLevel.warn, getClass(), "GCM: Has already been registered");
        }
    }
}
