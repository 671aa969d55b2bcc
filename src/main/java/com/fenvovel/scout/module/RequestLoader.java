/*
 * Runs one named request for RequestDialogManager as a support-library AsyncTaskLoader.
 * loadInBackground picks the work by name: four app-wide sync requests are handled here, any other
 * name goes to the presenter's handleRequest, and a status left without a message is then turned
 * into a localized error string by HTTP code or by service area. deliverResult routes the result
 * by the same name: to the upsell screen, to the splash screen after logout, or to the host's
 * showMessage or setTitle. The loaders map entry is removed on delivery or cancel, and a cancel
 * stops routing of any result that arrives later.
 */
package com.fenvovel.scout.module;

import android.content.Context;
import android.widget.Toast;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.ad.vo.AdStatus;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.map.vo.ServiceStatusCode;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.app2.DatabaseType;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.UserCache;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.module.mapdata.overview.MapDataDownloaderService;
import com.fenvovel.scout.module.splash.SplashActivity;
import com.fenvovel.scout.module.upsell.SubscriptionStatusActivity;
import com.fenvovel.scout.module.upsell.UpSellManager;
import com.fenvovel.scout.module.upsell.UpSellOptionsActivity;
import com.fenvovel.scout.service.billing.vo.BillingErrorCode;
import com.fenvovel.scout.service.module.entity.vo.ResponseStatus2;
import com.fenvovel.scout.util.EnumUtils;
import com.fenvovel.user.ServiceHolder;
import com.fenvovel.user.ServiceType;
import com.fenvovel.user.vo.ErrorCode;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

final class RequestLoader extends android.support.v4.content.AsyncTaskLoader<Object>
{
    /**
     * Manager whose loaders map and dialog methods this loader uses; its host is read at delivery
     * time.
     */
    final RequestDialogManager owner;
    /**
     * False when the name is neither an app-wide sync nor matched by the host; the load then runs
     * no work.
     */
    final boolean shouldRequest;
    final ModulePresenter presenter;
    final String requestName;
    final ModuleActivity activity;
    /**
     * Set by onCanceled; once true, deliverResult skips all routing but still removes the map
     * entry.
     */
    private AtomicBoolean cancelled = new AtomicBoolean(false);

    RequestLoader(final RequestDialogManager owner, final Context context, final boolean shouldRequest, final ModulePresenter presenter,
            final String requestName, final ModuleActivity activity)
    {
        super(context);
        this.owner = owner;
        this.shouldRequest = shouldRequest;
        this.presenter = presenter;
        this.requestName = requestName;
        this.activity = activity;
    }

    @Override
    public final void deliverResult(final Object r)
    {
        // The cast holds because loadResult only returns a SignInResult or null.
        final SignInResult o = (SignInResult)r;
        if (!cancelled.get())
        {
            RequestDialogManager dialogManager = this.owner;
            String requestName = this.requestName;
            //exceptions to the rule, we always ignore the result
            if (!(SyncRequest2.requestSyncPurchase.name().equals(requestName) || SyncRequest2.requestSyncUserInfo.name().equals(requestName)))
            {
                ModuleCallbacks host = dialogManager.host;
                if (SyncRequest2.requestCheckShowUpsell.name().equals(requestName))
                {
                    // The upsell check acts only for a non-null, non-empty user id; otherwise this
                    // name produces no visible effect.
                    if (AppPrefs.getInstance().getUserId() != null && AppPrefs.getInstance().getUserId().length() > 0)
                    {
                        if (AppPrefs.getInstance().shouldShowUpsell() && !(host instanceof SplashActivity) && !(host instanceof UpSellOptionsActivity) && !(host instanceof SubscriptionStatusActivity))
                        {
                            if (host != null && host.getActivity() != null)
                            {
                                UpSellOptionsActivity.startUpsell(host.getActivity());
                            }
                            // The flag is set even when the host or its activity is null and no
                            // screen was started.
                            AppPrefs.getInstance().setHasShownUpsell(true);
                        }
                    }
                }
                else if (SyncRequest2.requestLogout.name().equals(requestName))
                {
                    // After logout the user is sent back to the splash screen when a host is attached.
                    if (host != null)
                    {
                        // The splash screen starts whenever a host exists, even if the remote
                        // logout in loadResult reported failure.
                        SplashActivity.startSplash(host.getActivity());
                    }
                }
                else
                {
                    // Closes the dialog only if it was shown with the request name as its tag; a
                    // dialog under another tag stays open.
                    dialogManager.dismissDialog(requestName);
                    if (host != null)
                    {
                        if (o != null)
                        {
                            // A set message or a hidden result goes to showMessage; a visible
                            // result without a message goes to setTitle. Example: a skipped
                            // request carries visible false and no message, so it reaches
                            // showMessage with no toast.
                            if ((o.message != null) || !(o.visible))
                            {
                                // A toast appears only when the host has the request name as a key
                                // and there is a message to show.
                                if (host.hasKey(requestName) && o.message != null)
                                {
                                    Toast.makeText(ContextManager.getInstance().getAppInfo().application, o.message, Toast.LENGTH_SHORT).show();
                                }
                                host.showMessage(requestName);
                            }
                            else
                            {
                                host.setTitle(requestName);
                            }
                        }
                        else
                        {
                            // A null result, which loadResult returns when there is no presenter,
                            // is routed like a successful one.
                            host.setTitle(requestName);
                        }
                    }
                }
            }
        }

        // Runs for cancelled loads too, so the name is out of loaders once delivery ends.
        this.owner.loaders.remove(this.requestName);
    }

    @Override
    public final void onCanceled(final Object data)
    {
        // Both the map entry and the flag are updated, so a result delivered after this is not
        // routed.
        owner.loaders.remove(requestName);
        this.cancelled.set(true);
    }

    @Override
    public final Object loadInBackground()
    {
        // Runs on the loader's worker thread, or on the thread runRequest starts.
        return loadResult();
    }
    
    private SignInResult loadResult()
    {
        SignInResult result;
        // A skipped request does no work and returns a result with visible false and no message.
        if (!(shouldRequest))
        {
            result = new SignInResult();
            result.visible = false;
        }
        else
        {
            if (this.presenter != null)
            {
                ModulePresenter p = this.presenter;
                final String requestName = this.requestName;
                // The session token is refreshed before every request, including the app-wide
                // syncs and logout.
                SessionManager2.getInstance().refreshToken();
                if (SyncRequest2.requestSyncPurchase.name().equals(requestName))
                {
                    result = UpSellManager.getInstance().syncSubscriptionIfNeeded();
                }
                else if (SyncRequest2.requestSyncUserInfo.name().equals(requestName))
                {
                    // Subject to syncUserData's ten-minute throttle and user id check; a throttled
                    // call returns an empty result.
                    result = p.syncUserData();
                }
                else if (SyncRequest2.requestCheckShowUpsell.name().equals(requestName))
                {
                    // The upsell decision is made later in deliverResult; the background part only
                    // returns an empty result.
                    result = new SignInResult();
                }
                else if (SyncRequest2.requestLogout.name().equals(requestName))
                {
                    // A final data sync and the remote logout run first, with both results
                    // ignored, before any local cache, preference or database is cleared.
                    p.syncUserData();
                    p.logoutRemote();
                    MapDataDownloaderService.stop(p.activity);
                    HomeWorkAddresses.getInstance().clear();
                    UserItemCache.getInstance().clear();
                    UserSettings.getInstance().clearCache();
                    UserCache.getInstance().clearCurrentUser();
                    AppPrefs.getInstance().resetKeepingPhone();
                    DataStoreRegistry.getInstance().cache.evictAll();
                    // A failed deletion is only logged; logout goes on either way.
                    if (p.activity.deleteDatabase(DatabaseType.scoutUserServiceDatabase.name()))
                    {
                        Logger.log(LogPriority.info, p.getClass(), "Removed scoutUserServiceDatabase");
                    }
                    else
                    {
                        Logger.log(LogPriority.info, p.getClass(), "Fail to remove scoutUserServiceDatabase");
                    }
                    try
                    {
                        // Any Throwable from re-initializing the default service is logged at warn
                        // and swallowed, so logout still finishes with an empty result.
                        ServiceHolder.getInstance().getService(ServiceType.DEFAULT).init();
                    }
                    catch (Throwable e)
                    {
                        Logger.log(LogPriority.warn, p.getClass(), "init map service failed.");
                    }
                    result = new SignInResult();
                }
                else
                {
                    // Any name not matched above goes to the presenter subclass.
                    result = p.handleRequest(requestName);
                }
                // Errors are mapped only when a status exists and no non-empty message was already
                // set; a message set by the request itself is kept as is.
                if (result.status != null && !(result.message != null && !result.message.isEmpty()))
                {
                    // A positive networkStatus is handled as an HTTP status; zero or negative
                    // falls through to the per-service switch on result.code.
                    if (result.status.networkStatus > 0)
                    {
                        if (result.status.networkStatus == 404)
                        {
                            result.message = p.getString3(R.string.commonNetworkError404);
                        }
                        else if (result.status.networkStatus == 401)
                        {
                            // A 401 sets no message; it only refreshes the token or signs in
                            // again, so a visible result then reaches setTitle in deliverResult.
                            int statusCode = -1;
                            SessionManager2 sm = SessionManager2.getInstance();
                            final String toServiceStatusCode = result.status.headers.get("X-TN-Service-StatusCode");
                            // The service status header is checked before the error body; a header
                            // of 18401 clears the stored token expiry time and refreshes the
                            // token.
                            if ("18401".equals(toServiceStatusCode))
                            {
                                AppPrefs.getInstance().clearTokenExpiredTime();
                                sm.instance.refreshToken();
                            }
                            else
                            {
                                String errData = null;
                                // Example: error data {"status":"13401"} parses to 13401 and
                                // triggers signIn below; any other value, or -1 from a failed
                                // parse, does nothing more.
                                if (result.status.errorData != null)
                                {
                                    errData = result.status.errorData;
                                    try
                                    {
                                        // Non-numeric or missing status in the error body fails
                                        // here and leaves statusCode at -1.
                                        statusCode = (Integer.valueOf((new JSONObject(errData)).getString("status"))).intValue();
                                    }
                                    catch (JSONException e)
                                    {
                                        statusCode = -1;
                                        Logger.log(LogPriority.debug, sm.getClass(),
                                                "Error when converting network error data to Json!", e);
                                    }
                                    catch (NumberFormatException e)
                                    {
                                        statusCode = -1;
                                        Logger.log(LogPriority.debug, sm.getClass(),
                                                "Error when converting network error data to Json!", e);
                                    }
                                } else {
                                    statusCode = result.status.status;
                                }
                                if (13401 == statusCode)
                                    sm.instance.signIn();
                            }
                        }
                        else if (result.status.networkStatus == 502)
                        {
                            result.message = p.getString3(R.string.commonNetworkError502);
                        }
                        else
                        {
                            // Any other positive code, such as 500, gets the generic network error
                            // string.
                            result.message = p.getString3(R.string.commonNetworkError);
                        }
                    }
                    else
                    {
                        // Each service area looks up its own enum by the numeric status; for ADS,
                        // USER and ENTITY a value with no matching constant leaves the message
                        // null, and a code not listed here also sets nothing.
                        switch (result.code)
                        {
                        case ResultCode.ADS:
                            // ADS statuses that have a constant but no case of their own get the
                            // generic network exception text through default.
                            AdStatus adError = EnumUtils.findEnumByValue(AdStatus.class, result.status.status);
                            if (adError != null)
                            {
                                switch (adError)
                                {
                                case BadRequest:
                                    result.message = p.getString3(R.string.commonAdsServiceBadRequest);
                                    break;
                                case InternalError:
                                    result.message = p.getString3(R.string.commonAdsServiceInternalError);
                                    break;
                                case NotAuthorized:
                                    result.message = p.getString3(R.string.commonAdsServiceNotAuthorized);
                                    break;
                                case NotFound:
                                    result.message = p.getString3(R.string.commonAdsServiceNotFound);
                                    break;
                                default:
                                    result.message = p.getString3(R.string.commonNetworkException);
                                    break;
                                }
                            }
                            break;

                        case ResultCode.USER:
                            ErrorCode errorCode = EnumUtils.findEnumByValue(ErrorCode.class, result.status.status);
                            if (errorCode != null)
                            {
                                switch (errorCode)
                                {
                                // Only InvalidRequest has its own string; every other user-service
                                // error gets the generic network exception text.
                                case InvalidRequest:
                                    result.message = p.getString3(R.string.signinInvalidParamsError);
                                    break;
                                default:
                                    result.message = p.getString3(R.string.commonNetworkException);
                                    break;
                                }
                            }
                            break;

                        case ResultCode.ENTITY:
                            ResponseStatus2 responseStatus = EnumUtils.findEnumByValue(ResponseStatus2.class, result.status.status);
                            if (responseStatus != null)
                            {
                                switch (responseStatus)
                                {
                                case ZeroResults:
                                    result.message = p.getString3(R.string.commonEntityServiceZeroResults);
                                    break;
                                case InvalidRequest:
                                    result.message = p.getString3(R.string.commonEntityServiceInvalidRequest);
                                    break;
                                case UnknownEntity:
                                    result.message = p.getString3(R.string.commonEntityServiceUnknownEntity);
                                    break;
                                case UnknownError:
                                default:
                                    result.message = p.getString3(R.string.commonNetworkException);
                                    break;
                                }
                            }
                            break;

                        case ResultCode.NETWORK:
                            result.message = p.getString3(R.string.commonNetworkException);
                            break;

                        case ResultCode.MAP:
                            // Map statuses use the same lookup but, unlike the other areas, also
                            // handle a value with no matching constant in the else branch.
                            ServiceStatusCode mapServiceResponse = EnumUtils.findEnumByValue(ServiceStatusCode.class, result.status.status);
                            if (mapServiceResponse != null)
                            {
                                switch (mapServiceResponse)
                                {
                                case NoContent:
                                    result.message = p.getString3(R.string.commonMapServiceNoContent);
                                    break;
                                case BadRequest:
                                    result.message = p.getString3(R.string.commonEntityServiceInvalidRequest);
                                    break;
                                case UnknownError:
                                    result.message = p.getString3(R.string.commonNetworkException);
                                    break;
                                case RouteOdTooClose:
                                    result.message = p.getString3(R.string.commonMapServiceServiceRouteOdTooClose);
                                    break;
                                case RouteNotFound:
                                    result.message = p.getString3(R.string.commonMapServiceServiceRouteNotFound);
                                    break;
                                case ServiceUnavailable:
                                // Both unavailable and not-found map to the same not-found string.
                                case ServiceNotFound:
                                    result.message = p.getString3(R.string.commonMapServiceServiceNotFound);
                                    break;
                                case PedestrianOnHighway:
                                    result.message = p.getString3(R.string.commonMapServiceServicePedestrianOnHighway);
                                    break;
                                default:
                                    result.message = p.getString3(R.string.commonNetworkException);
                                }
                            }
                            else
                            {
                                // An unmatched map status falls back to the server's own message,
                                // or to the invalid-request string when that is null or empty.
                                if (result.status.message == null || result.status.message.isEmpty()) {
                                    result.message = p.getString3(R.string.commonEntityServiceInvalidRequest);
                                } else {
                                    result.message = result.status.message;
                                }
                            }
                            break;

                        case ResultCode.BILLING:
                            if(result.status != null) {
                                // OK, InvalidChargeAccount and AccountNofFound leave the message
                                // unset; any other billing status gets the generic network
                                // exception text.
                                if(result.status.status != BillingErrorCode.OK.value()
                                        && result.status.status != BillingErrorCode.InvalidChargeAccount.value()
                                        && result.status.status != BillingErrorCode.AccountNofFound.value()) {
                                    result.message = p.getString3(R.string.commonNetworkException);
                                }
                            }
                            break;
                        }
                    }
                }
                // Both flags are read once before the loop, so if either was true the loop sleeps
                // in 250 ms steps for the full 3000 ms, about 12 sleeps, before returning; an
                // interrupt is logged and the wait continues.
                boolean isFinishing = this.activity.isFinishing();
                boolean isChangingConfigurations = this.activity.isChangingConfigurations();
                long startOfWait = System.currentTimeMillis();
                while ((isFinishing || isChangingConfigurations) && (System.currentTimeMillis() - startOfWait) < 3000)
                {
                    try
                    {
                        Thread.sleep(250);
                    }
                    catch (InterruptedException e)
                    {
                        Logger.log(LogPriority.warn, this.getClass(), "postAsync failed.", e);
                    }
                }
            }
            else
            {
                // Without a presenter there is nothing to run; the null result reaches
                // deliverResult, which then calls setTitle.
                result = null;
            }
        }
        return result;
    }
}
