/*
 * Base for screen presenters: each wraps a ModuleCallbacks host and the ModuleActivity it returns,
 * and gives subclasses string lookups, lifecycle hooks and the shared work behind the user-info
 * sync and logout. RequestLoader calls handleRequest off the calling thread for names it does not
 * handle itself. syncUserData throttles itself through a static timestamp shared by every
 * presenter, so a sync started from one screen also holds back syncs from all others.
 */
package com.fenvovel.scout.module;

import android.os.Bundle;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.user.UserServiceException;
import com.fenvovel.user.vo.ErrorCode;
import com.fenvovel.user.vo.LogoutRequest;

public abstract class ModulePresenter
{
    private ModuleCallbacks host;
    public ModuleActivity activity;
    /**
     * Time of the last sync attempt in milliseconds; -1 lets the first check pass, since now minus
     * -1 is far above 600000.
     */
    private static long lastSyncTime = -1;

    public ModulePresenter(final ModuleCallbacks host)
    {
        super();
        this.host = host;
        // The host must return a ModuleActivity here, or the cast throws ClassCastException while
        // the presenter is being built.
        this.activity = (ModuleActivity)this.host.getActivity();
    }

    public final Bundle getArguments()
    {
        return this.host.getBundle();
    }

    public final FragmentType getModuleContext()
    {
        return this.host.getController();
    }

    public final String getString(final int id)
    {
        return getString3(id);
    }

    public final String getString3(final int id)
    {
        return activity.getString(id);
    }

    public final String getString2(int id, final Object ... arguments)
    {
        return activity.getString(id, arguments);
    }

    public final String formatString(int id, final Object ... arguments) { return getString2(id, arguments); }

    public final String getResourceString(final int id) { return getString3(id); }

    public final String getFormattedString(int id, final Object ... arguments) { return getString2(id, arguments); }

    public final void showMessage(String message)
    {
        this.host.removeKey(message);
    }

    public final void submitAction(String message)
    {
        showMessage(message);
    }

    protected final String getActivityClassName()
    {
        return this.activity.getClass().getName();
    }

    public void onResume()
    {
        //null implementation
    }

    public void onPause()
    {
        //null implementation
    }

    public void onDestroy()
    {
        //null implementation
    }

    /**
     * Called by RequestLoader on a worker thread for request names it does not handle itself; the
     * result must not be null, since the loader reads its status field right after.
     */
    abstract public SignInResult handleRequest(String requestName);

    final SignInResult syncUserData()
    {
        SignInResult signInResult = new SignInResult();

        //sync at most once every ten minutes
        if(AppPrefs.getInstance().getUserId() == null
                || ((System.currentTimeMillis() - lastSyncTime) <= 600000)){

            // Example: last attempt at 1000000 and now 1500000 differ by 500000, within 600000, so
            // an empty result with no message is returned and nothing syncs.
            return signInResult;
        }

        // Entities are synced only after the item sync succeeds; either failed step sets the same
        // network-exception message, so one message covers both failures.
        if(UserItemCache.getInstance().sync(signInResult)){
            UserItemCache.getInstance().syncEntities(false);
        }
        else{
            signInResult.message = getString3(R.string.commonNetworkException);
        }

        if(!UserSettings.getInstance().syncProfile(signInResult)){
            signInResult.message = getString3(R.string.commonNetworkException);
        }

        // The timestamp is set after failed syncs too, so a failure also waits ten minutes before
        // the next attempt.
        lastSyncTime = System.currentTimeMillis();
        return signInResult;
    }


    final boolean logoutRemote()
    {
        boolean success = false;
        final LogoutRequest logoutRequest = new LogoutRequest();
        logoutRequest.context = ContextManager.getInstance().createServiceContext("Authentication");
        logoutRequest.applicationId = ContextManager.getInstance().getAppId();
        logoutRequest.applicationSignature = ContextManager.getInstance().getDeviceSecret();
        logoutRequest.secureToken = ContextManager.getInstance().getUserId();
        logoutRequest.refreshToken = ContextManager.getInstance().getSessionId();
        try
        {
            // Success means the response status equals ErrorCode.OK; a UserServiceException yields
            // false, while unchecked exceptions are not caught here.
            success = ServiceLocator.getInstance().getUserService().logout(logoutRequest).status.status == ErrorCode.OK.value();
        }
        catch (UserServiceException e)
        {
            //don't throw, just log and report failure
            Logger.log(LogPriority.info, this.getClass(), "Logout failed.", e);
        }
        return success;
    }

}
