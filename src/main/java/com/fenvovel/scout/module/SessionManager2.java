/*
 * Keeps the sign-in token alive by running a token refresh on a one-thread scheduled executor when
 * the stored token expires. start() creates the executor and calls scheduleRefresh(). The
 * scheduled RefreshTask calls refreshToken(), which on success saves new tokens and schedules the
 * next run, and on rejected credentials calls signIn() to log in again. All of this shares static
 * state: started and suspended gate scheduling, refreshTask holds the pending run, and refreshing
 * stops two refreshes from overlapping.
 */
package com.fenvovel.scout.module;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.ConnectionType;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.vo.logevent.ServiceEventBuilder;
import com.fenvovel.scout.log.EventLogger;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.user.UserServiceException;
import com.fenvovel.user.vo.ErrorCode;
import com.fenvovel.user.vo.LoginRequest;
import com.fenvovel.user.vo.LoginResponse;
import com.fenvovel.user.vo.LoginType;
import com.fenvovel.user.vo.RefreshTokenRequest;
import com.fenvovel.user.vo.RefreshTokenResponse;
import com.fenvovel.user.vo.TokenSet;
import com.fenvovel.user.vo.UserCredentials;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * <code>SessionManager2</code> is responsible for all the device's session management activity.
 *
 */
public class SessionManager2 {

    /**
     * Read and written inside the synchronized start, stop and scheduleRefresh, so those three see
     * a consistent value.
     */
    private static boolean started;
    /* package */
    static boolean suspended;
    /**
     * This field has no initializer. The value set by the constructor, which runs while the static
     * instance field is initialized, is therefore not overwritten afterwards. Toasts are posted
     * through it so they run on the main looper.
     */
    private static Handler mainHandler;
    /* package */
    final static SessionManager2 instance = new SessionManager2();
    /**
     * A single thread means at most one scheduled refresh runs at a time. stop() sets this to
     * null, and start() or scheduleRefresh() create a new one.
     */
    private static ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    /**
     * Holds the pending refresh so that scheduleRefresh and stop can cancel it before replacing or
     * dropping it.
     */
    private static ScheduledFuture refreshTask = null;
    /**
     * A compare-and-set guard in refreshToken, so a call made while another refresh is in flight
     * returns false instead of sending a second request.
     */
    private static AtomicBoolean refreshing = new AtomicBoolean(false);


    /**
     * SessionManager is singleton.
     */
    private SessionManager2() {
        // Runs once, when the static instance is created, and resets both FTUE flags in the stored
        // preferences.
        AppPrefs.getInstance().clearFtueShown();
        AppPrefs.getInstance().clearFtueInDisplay();

        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Get singleton of SessionManager.
     *
     * @return singleton of SessionManager.
     */
    public static SessionManager2 getInstance() {
        return instance;
    }


    /**
     * Start session manager. This start to schedule refresh token task, keep session alive.
     */
    public synchronized final void start() {
        // Repeated start() calls do nothing. After a stop() the executor is shut down and null, so
        // a new one is made here.
        if (!started) {
            if (executor == null || executor.isShutdown()) {
                executor = Executors.newScheduledThreadPool(1);
            }
            started = true;

            // started must be true first, because scheduleRefresh returns at once when it is not.
            scheduleRefresh();
        }
    }

    /**
     * Stop SessionManager. This makes session not alive.
     */
    public synchronized final void stop() {
        if (started) {
            if (executor != null && !executor.isShutdown()) {
                if (refreshTask != null) {
                    // cancel(true) may interrupt a refresh that is running; the executor is then
                    // shut down and dropped.
                    refreshTask.cancel(true);
                    refreshTask = null;
                }
                executor.shutdown();
                executor = null;
            }
            started = false;
        }
    }

    /**
     * Refreshes the token when it has expired.
     *
     * @return false when offline, when a refresh is already running or when the refresh failed.
     */
    public final boolean refreshToken() {
        boolean outcome = true;

        // if we are in offline mode, reschedule and return
        Application app = ContextManager.getInstance().getAppInfo().application;
        // When offline, the refresh is only rescheduled against the stored expiry and false is
        // returned, without checking or touching the token.
        if (ContextManager.getInstance().createNetworkContext(app).connectionType == ConnectionType.Offline) {
            scheduleRefresh();
            return false;
        }

        // Having no token, or a token that is still valid, counts as success, and nothing is
        // rescheduled.
        if (!AppPrefs.getInstance().hasToken() || !AppPrefs.getInstance().isTokenExpired()) {
            // no token to refresh, or token still valid
            return true;
        }

        // refresh token
        if (!refreshing.compareAndSet(false, true)) {
            // it is already running refresh, just return
            return false;
        }
        // The request is built only after the refreshing flag is won; the finally block below
        // releases the flag.
        RefreshTokenRequest request = new RefreshTokenRequest();
        request.appId = ContextManager.getInstance().getAppId();
        request.deviceSecret = ContextManager.getInstance().getDeviceSecret();
        request.context = ContextManager.getInstance().createServiceContext("refreshToken");
        ServiceContext context = request.context;
        request.refreshToken = AppPrefs.getInstance().getRefreshToken();
        // The user id comes from the service context just created, not from the stored
        // preferences.
        request.userId = context.userContext.userId;


        try {
            RefreshTokenResponse response = ServiceLocator.getInstance().getUserService().refreshToken(request);
            int statusCode = response.status.status;
            if (statusCode == 13200) {
                TokenSet tokenSet = response.tokenSet;
                // On 13200 the new tokens and their lifetime are saved, so the scheduleRefresh
                // call below uses the new expiry.
                AppPrefs.getInstance().saveTokens(tokenSet.secureToken, tokenSet.refreshToken, tokenSet.expiresInSeconds);
            } else if (statusCode == 13401 || statusCode == 13801) {
                // token credentials invalid, re signin;
                signIn();
                // signIn() runs on the caller's thread, which is the executor thread when called
                // from RefreshTask. The outcome stays false even if the sign-in succeeds and
                // schedules its own refresh.
                outcome = false;
            } else if (statusCode == 13805) {
                // show authentication error to user
                Application appContext = ContextManager.getInstance().getAppInfo().application;
                // The toast is posted rather than shown here, because this method may run off the
                // main thread.
                if (mainHandler != null) {
                    mainHandler.post(new AuthErrorToast(this, appContext));
                }
                outcome = false;
            } else if (statusCode == 139000) {
                // Status 139000 is only logged; like any other unmatched status, it returns false.
                Logger.log(LogPriority.debug, SessionManager2.class, "Network error when refresh token");
                outcome = false;
            } else {
                outcome = false;
            }

            // Reschedules against the saved expiry, which after a success is the new token's
            // expiry; after a failure the old expiry has passed, so no retry is scheduled here.
            if (outcome) {
                scheduleRefresh();
            }
        } catch (UserServiceException e) {
            // Only UserServiceException is caught here; other exceptions reach the caller, and
            // RefreshTask logs them.
            Logger.log(LogPriority.warn, SessionManager2.class, "refreshToken failed", e);
            outcome = false;
        } finally {
            // The flag is always cleared, whether the request succeeds, fails or throws, so a
            // later call can refresh again.
            refreshing.compareAndSet(true, false);
        }

        return outcome;
    }


    /**
     * Signs in again as anonymous user to get new tokens. For other users the stored tokens are cleared.
     */
    public final void signIn() {
        // Only anonymous users are logged in again with their stored credentials. For any other
        // type, the else branch clears the tokens.
        UserCredentials cred = AppPrefs.getInstance().getUserCredentials();
        if (LoginType.ANONYMOUS == cred.type) {
            // The message stays null on success, so the posted SignInToast shows nothing in that
            // case.
            SignInResult signInResult = new SignInResult();
            // signin again when token request failed
            Application app = ContextManager.getInstance().getAppInfo().application;

            LoginRequest request = new LoginRequest();
            ServiceContext context = request.context = ContextManager.getInstance().createServiceContext("Authentication");
            request.appId = ContextManager.getInstance().getAppId();
            request.deviceSecret = ContextManager.getInstance().getDeviceSecret();
            request.credentials = AppPrefs.getInstance().getUserCredentials();
            request.deviceInfo = ContextManager.getInstance().getDeviceInfo();
            int statusCode;

            try {
                LoginResponse response = ServiceLocator.getInstance().getUserService().login(request);
                statusCode = response.status.status;
                if (statusCode == ErrorCode.OK.value()) {
                    Logger.log(LogPriority.debug, getClass(), "sign in response status: %1$s, message: %2$s, full: %3$s", response.status.status, response.status.message, response.status);
                    TokenSet tokenSet = response.tokenSet;
                    AppPrefs.getInstance().saveTokens(tokenSet.secureToken, tokenSet.refreshToken, tokenSet.expiresInSeconds);
                    // This must follow saveTokens, because scheduleRefresh reads the token expiry
                    // that was just stored.
                    scheduleRefresh();
                    AppPrefs.getInstance().setUserId(response.userId);
                    if (response.csrId != null) {
                        AppPrefs.getInstance().setCsrId(response.csrId);
                    }
                } else if (statusCode == ErrorCode.InvalidRequest.value()) {
                    signInResult.message = app.getString(R.string.signinInvalidParamsError);
                } else if (statusCode == ErrorCode.Forbidden.value()) {
                    signInResult.message = app.getString(R.string.signinInvalidUserError);
                } else {
                    // Other statuses are recorded as SERVER_ERROR. The server message is shown
                    // only when present, otherwise no toast text is set.
                    signInResult.setStatus(ResultCode.SERVER_ERROR, response.status);
                    if (response.status.message != null) {
                        signInResult.message = response.status.message;
                    }
                }

                // A service event is logged for every response received; the catch path skips it.
                ServiceEventBuilder serviceLoggerEventBuilder = new ServiceEventBuilder();
                serviceLoggerEventBuilder.serviceContext = context;
                serviceLoggerEventBuilder.domain = LogDomain.users;
                serviceLoggerEventBuilder.statusCode = statusCode;
                serviceLoggerEventBuilder.attributes = new JSONObject();
                serviceLoggerEventBuilder.source = "SessionManagement";
                EventLogger.logEvent(serviceLoggerEventBuilder.build());
            } catch (UserServiceException e) {
                Logger.log(LogPriority.warn, getClass(), "buildSignInRequest", e);
                // A failed call shows the generic network error text.
                signInResult.message = app.getString(R.string.commonNetworkException);
            }

            if (mainHandler != null) {
                // Posted for every anonymous attempt; SignInToast decides whether there is
                // anything to show.
                mainHandler.post(new SignInToast(this, signInResult, app));
            }
        } else {
            // For non-anonymous users the tokens are dropped and FTUE is marked shown, with no new
            // login attempt.
            AppPrefs.getInstance().clearTokens();
            AppPrefs.getInstance().setFtueShown();
        }
    }

    /**
     * Helper to schedule <code>RefreshTask</code> to run when the current token expires. Any task scheduled
     * before is cancelled.
     */
    public synchronized final void scheduleRefresh() {
        // Does nothing before start(), after stop(), or while suspended.
        if (!started || suspended) {
            return;
        }

        // if-refresh scheduled, just cancel, then re-schedule
        if (refreshTask != null) {
            // cancel(false) does not interrupt a running task. This matters because refreshToken
            // calls this method from inside the running RefreshTask, whose own future is the one
            // held here.
            refreshTask.cancel(false);
        }

        // get token expire time
        long expireTime = AppPrefs.getInstance().getTokenValidUntil();

        if (executor == null) {
            executor = Executors.newScheduledThreadPool(1);
        }

        try {
            // A zero or negative delay, for a token that has already expired, makes the executor
            // run the task without waiting.
            refreshTask = executor.schedule(new RefreshTask(this), expireTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            // A shut-down executor rejects new tasks, and that case returns quietly; any other
            // rejection is logged.
            if (executor.isShutdown()) {
                return;
            }
            // Not expecting this to happen. Logging here.
            Logger.log(LogPriority.debug, getClass(), "Unexpected task schedule failure!", e);
        }
    }

}
