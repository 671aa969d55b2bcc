/*
 * Presenter that carries out splash-time steps named by a string and reports the outcome in a
 * SignInResult. Names starting with "sync" go to a SyncHelper; every other name must match a
 * SplashRequest constant, whose case runs one step. Sign-up and sign-in both build a request from
 * ContextManager's app id, key and device info plus SessionManager credentials. They call the user
 * service, map the status code to a message, log a service event and then record analytics. A
 * successful sign-in persists credentials, tokens and ids, schedules token refresh, syncs the
 * account when the user changed and enqueues GCM registration.
 */
package com.fenvovel.scout.module.splash;

import android.app.Activity;
import android.content.Intent;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.SignUpEvent;
import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.BaseServiceResponse;
import com.fenvovel.foundation.vo.NameValuePair;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.foundation.vo.ServiceStatus;
import com.fenvovel.scout.app.SessionStateHolder;
import com.fenvovel.scout.config.asset.ResourceConfig;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.MigrationCache;
import com.fenvovel.scout.data.vo.logevent.ServiceEventBuilder;
import com.fenvovel.scout.log.Analytics.AccountAction;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.EventLogger;
import com.fenvovel.scout.log.Outcome;
import com.fenvovel.scout.log.answers.SessionEvent;
import com.fenvovel.scout.module.AccountSyncTask;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.ResultCode;
import com.fenvovel.scout.module.SessionManager;
import com.fenvovel.scout.module.SessionManager2;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.applinks.shortcut.ShortcutInstaller;
import com.fenvovel.scout.module.common.gcm.GcmRegisterService;
import com.fenvovel.scout.module.login.sync.SyncHelper;
import com.fenvovel.scout.module.migration.UserDataMigrator;
import com.fenvovel.scout.module.upsell.UpSellManager;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.user.UserServiceException;
import com.fenvovel.user.vo.DeviceInfo;
import com.fenvovel.user.vo.ErrorCode;
import com.fenvovel.user.vo.LoginRequest;
import com.fenvovel.user.vo.LoginResponse;
import com.fenvovel.user.vo.RegisterRequest;
import com.fenvovel.user.vo.TokenSet;
import com.fenvovel.user.vo.UserCredentials;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class SplashRequestTask extends ModulePresenter {

	/**
	 * The same activity handed to the superclass, kept as the Context for the GCM registration
	 * intent.
	 */
	private Activity activity8;
	private SyncHelper loginHandler;

	public SplashRequestTask(ModuleActivity moduleActivity) {
		super(moduleActivity);
		this.activity8 = moduleActivity;
		this.loginHandler = new SyncHelper(moduleActivity);
	}

	@Override
	public final SignInResult handleRequest(String requestName) {
		// Steps that set no message or status return this empty result unchanged.
		SignInResult signInResult = new SignInResult();
		// sync steps are handled by the login sync helper
		if (requestName.startsWith("sync")) {
			signInResult = this.loginHandler.performSync(requestName);
		} else {
			switch (SplashRequest.valueOf(requestName)) {
				case autoLogin:
					// Does no network work: it logs out the migrated user and marks the data
					// import done.
					UserDataMigrator.logoutUser();
					MigrationCache.getInstance().setImportDataDone(true);
					break;
				case requestSignUp: {
					SessionManager sessionManager = SessionManager.getInstance();
					RegisterRequest registerRequest = new RegisterRequest();
					ServiceContext serviceContext = registerRequest.serviceContext = ContextManager.getInstance()
							.createServiceContext("RegisterUser");
					registerRequest.appId = ContextManager.getInstance().getAppId();
					registerRequest.appKey = ContextManager.getInstance().getAppKey();
					DeviceInfo deviceInfo = ContextManager.getInstance().getDeviceInfo();
					registerRequest.credentials = sessionManager.buildCredentials();
					registerRequest.deviceInfo = deviceInfo;
					// The BILLING_ID extra parameter is sent only for a paid offer on a
					// non-anonymous account.
					if (UpSellManager.getInstance().isPaidOffer() && !AppPrefs.getInstance().isAnonymousUser()) {
						ArrayList<NameValuePair> params = new ArrayList<>();
						NameValuePair pair = new NameValuePair();
						pair.name = "BILLING_ID";
						pair.value = String.valueOf(AppPrefs.getInstance().getBillingId());
						params.add(pair);
						registerRequest.extraParams = params;
					}
					// The outcome stays FAIL unless the status is OK or UserAlreadyExist; a
					// network exception also leaves it FAIL.
					String l_signupStatus = Outcome.FAIL.name();
					String message = "";
					try {
						BaseServiceResponse resp = ServiceLocator.getInstance().getUserService().register(registerRequest);
						int statusCode = resp.status.status;
						ServiceStatus serviceStatus = resp.status;
						Logger.log(LogPriority.debug, sessionManager.getClass(),
								"sign up response status: %1$s, message: %2$s, full: %3$s",
								serviceStatus.status, serviceStatus.message, serviceStatus);
						message = serviceStatus.message;
						// OK refreshes credentials and records a successful login. InvalidRequest
						// and Forbidden set localized messages only.
						if (statusCode == ErrorCode.OK.value()) {
							sessionManager.refreshCredentials();
							l_signupStatus = Outcome.SUCCESS.name();
							AppPrefs.getInstance().setLoginSuccessful();
						} else if (statusCode == ErrorCode.InvalidRequest.value()) {
							signInResult.message = SessionManager.application
									.getString(R.string.signinInvalidParamsError);
						} else if (statusCode == ErrorCode.Forbidden.value()) {
							signInResult.message = SessionManager.application
									.getString(R.string.signupSignatureError);
						} else if (statusCode == ErrorCode.UserAlreadyExist
								.value()) {
							l_signupStatus = Outcome.SUCCESS.name();
							sessionManager.refreshCredentials();
						} else {
							// Any other code is reported as a server error, and the server's
							// message replaces the result message when present.
							signInResult.setStatus(ResultCode.serverError, resp.status);
							if (null != resp.status.message) {
								signInResult.message = resp.status.message;
							}
						}
						// The service event is logged for every received response, whatever its
						// status, but not when the service call throws.
						ServiceEventBuilder builder = new ServiceEventBuilder();
						builder.serviceContext = serviceContext;
						builder.domain = LogDomain.users;
						builder.statusCode = statusCode;
						builder.attributes = new JSONObject();
						builder.source = "SessionManagement";
						EventLogger.logEvent(builder.build());
					} catch (UserServiceException localException2) {
						Logger.log(LogPriority.warn, sessionManager.getClass(),
								"buildSignUpRequest", localException2);
						// Analytics gets the fixed text "NetworkError", while the caller gets the
						// localized network error string.
						message = "NetworkError";
						signInResult.message = SessionManager.application
								.getString(R.string.commonNetworkException);
					}

					//do the logging
					try {
						// Analytics runs whether the request succeeded or failed; a JSONException
						// here is only printed.
						AnalyticsLogger2.logUserLogin(
								AccountAction.REGISTER.name(),
								l_signupStatus,
								message);

						// name() returns the same string instance each time, so this reference
						// comparison is true exactly when the status was set to SUCCESS.
						Answers.getInstance()
								.logSignUp(new SignUpEvent()
										.putMethod(SessionEvent.SIGN_UP.name())
										.putSuccess(l_signupStatus == Outcome.SUCCESS.name()));

					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				}
				case requestSignIn: {
					SessionManager sessionManager = SessionManager.getInstance();
					Activity activity = activity8;
					LoginRequest loginRequest = new LoginRequest();
					ServiceContext serviceContext = loginRequest.serviceContext = ContextManager.getInstance()
							.createServiceContext("Authentication");
					loginRequest.appId = ContextManager.getInstance().getAppId();
					loginRequest.appKey = ContextManager.getInstance().getAppKey();
					loginRequest.credentials = sessionManager.buildCredentials();
					loginRequest.deviceInfo = ContextManager.getInstance().getDeviceInfo();
					// Called after the standard fields are filled in, just before the request is
					// sent.
					UserDataMigrator.prepareLoginRequest(loginRequest);
					String l_loginStatus = Outcome.FAIL.name();
					String message = "";
					try {
						LoginResponse response = ServiceLocator.getInstance().getUserService().login(loginRequest);
						int statusCode = response.status.status;
						Logger.log(LogPriority.debug, sessionManager.getClass(), "LoginResponse status code:" + statusCode);
						message = response.status.message;
						if (statusCode == ErrorCode.OK.value()) {
							l_loginStatus = Outcome.SUCCESS.name();
							AppPrefs.getInstance().setLoginSuccessful();
							ServiceStatus serviceStatus = response.status;
							Logger.log(LogPriority.debug, sessionManager.getClass(), "sign in response status: %1$s, message: %2$s, full: %3$s", serviceStatus.status, serviceStatus.message, serviceStatus);
							UserCredentials uCredentials = sessionManager.buildCredentials();
							AppPrefs.getInstance().saveUserCredentials(uCredentials);
							TokenSet tokenSet = response.tokenSet;
							AppPrefs.getInstance().setApplicationId(ContextManager.getInstance().getAppId());
							// Tokens are saved before scheduleRefresh is called.
							AppPrefs.getInstance().saveTokens(tokenSet.secureToken, tokenSet.refreshToken, tokenSet.expiresInSeconds);
							SessionManager2.getInstance().scheduleRefresh();
							// The stored id must be read before setUserId below overwrites it. A
							// stored null, or an id differing from response.userId, starts an
							// AccountSyncTask for the new id.
							String user_id = AppPrefs.getInstance().getUserId();
							String user_id2 = response.userId;
							assert user_id2 != null;
							// a different user signed in: sync the account data for the new one
							if (user_id == null || !user_id.equals(response.userId)) {
								AccountSyncTask syncTask = new AccountSyncTask(sessionManager);
								String[] userIds = new String[1];
								userIds[0] = user_id2;
								// The task receives a one-element array holding the new user id.
								syncTask.execute(userIds);
							}
							AppPrefs.getInstance().setUserId(response.userId);
							if (response.legacyUserId != null) {
								AppPrefs.getInstance().setLegacyUserId(response.legacyUserId);
							}
							if (response.csrId != null) {
								AppPrefs.getInstance().setCsrId(response.csrId);
							}
							UserDataMigrator.clearCredentials();
							SessionManager.handleCommonError(signInResult);
							// GCM registration is enqueued only when the Google Play services
							// check passes.
							if (ContextManager.getInstance().checkGooglePlayServices()) {
								GcmRegisterService.enqueueRegistration(activity, new Intent(activity, GcmRegisterService.class));
							}
						} else if (statusCode == ErrorCode.InvalidRequest.value()) {
							signInResult.message = SessionManager.application.getString(R.string.signinInvalidParamsError);
						} else if (statusCode == ErrorCode.Forbidden.value()) {
							signInResult.message = SessionManager.application.getString(R.string.signupSignatureError);
						} else {
							signInResult.setStatus(ResultCode.serverError, response.status);
							if (response.status.message != null) {
								signInResult.message = response.status.message;
							}
						}

						ServiceEventBuilder builder = new ServiceEventBuilder();
						builder.serviceContext = serviceContext;
						builder.domain = LogDomain.users;
						builder.statusCode = statusCode;
						builder.attributes = new JSONObject();
						builder.source = "SessionManagement";
						EventLogger.logEvent(builder.build());

					} catch (UserServiceException localException) {
						Logger.log(LogPriority.warn, sessionManager.getClass(),
								"buildSignInRequest", localException);
						message = "NetworkError";
						signInResult.message = SessionManager.application
								.getString(R.string.commonNetworkException);
					}
					try {
						AnalyticsLogger2.logUserLogin(AccountAction.LOGIN.name(), l_loginStatus, message);
						Answers.getInstance()
								.logLogin(new LoginEvent()
										.putMethod(SessionEvent.LOGIN.name())
										.putSuccess(l_loginStatus == Outcome.SUCCESS.name()));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				}
				case requestSyncPurchaseStatus:
					SessionStateHolder.state.setCrashlyticsUser();
					// The crash reporting user is set first; the sync's own SignInResult then
					// replaces the empty one.
					signInResult = UpSellManager.getInstance().requestSubscriptionSync();
					break;
				case requestBootstrapConfig:
					ResourceConfig.getInstance().getResource();
					break;
				case installShortcuts:
					ShortcutInstaller.getInstance().installShortcuts();
					break;
				// validateAddress and requestGoogleToken reach this branch and return the empty
				// result.
				default:
					break;
			}
		}
		return signInResult;
	}
}
