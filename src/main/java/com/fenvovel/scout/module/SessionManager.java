/*
 * Signs the device in with the user service and keeps the resulting session state in AppPrefs.
 * buildCredentials picks anonymous or carrier phone-number credentials; signIn sends them, stores
 * tokens and ids on success or sets a user-facing message in the SignInResult on failure, then
 * logs a service event and an analytics login record. The signingIn flag set by signIn changes how
 * buildCredentials handles a failed earlier login until a sign-in succeeds.
 */
package com.fenvovel.scout.module;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.User;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.UserCache;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.log.Analytics;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.EventLogger;
import com.fenvovel.scout.log.Outcome;
import com.fenvovel.scout.module.common.gcm.GcmRegisterService;
import com.fenvovel.scout.module.upsell.UpSellManager;
import com.fenvovel.scout.data.vo.logevent.ServiceEventBuilder;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.user.UserServiceException;
import com.fenvovel.user.vo.AddCredentialsRequest;
import com.fenvovel.user.vo.AddCredentialsResponse;
import com.fenvovel.user.vo.ErrorCode;
import com.fenvovel.user.vo.LoginType;
import com.fenvovel.user.vo.TokenSet;
import com.fenvovel.user.vo.UserCredentials;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionManager {
	/**
	 * Created lazily and without synchronization, so the first call to getInstance must not race
	 * with another.
	 */
	private static SessionManager instance = null;
	/**
	 * Assigned only inside getInstance, so static callers such as handleCommonError need
	 * getInstance to have run first.
	 */
	public static Application application;
	
	/**
	 * Set by signIn and cleared only after a successful response, so it stays true after any
	 * failure.
	 */
	private boolean signingIn;
	/**
	 * Generated once per instance and then reused as the secret in every credential set.
	 */
	private String anonymousId = null;

	public static SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
			application = ContextManager.getInstance().getAppInfo().application;
		}
		return instance;
	}

	/**
	 * Runs after both successful and failed sign-ins; a failed profile sync replaces any message
	 * already set with the generic network one.
	 */
	public static void handleCommonError(SignInResult result) {
		boolean b = UserSettings.getInstance().syncProfile(result);
		if (!b) {
			result.message = application
					.getString(R.string.commonNetworkException);
		}

		User usr = new User();
		UserCache.getInstance().saveCurrentUser(usr);
	}

	public final void refreshCredentials() {
		UserCredentials cred = buildCredentials();

		AppPrefs.getInstance().saveUserCredentials(cred);
	}

	/**
	 * Worked cases: with no paid offer the result is ANONYMOUS with key and secret both
	 * anonymousId; with a paid offer, carrier "att" (case ignored) and no earlier login failure,
	 * it is ATT_PTN keyed by the stored phone number.
	 */
	public final UserCredentials buildCredentials() {
		UserCredentials returnValue = new UserCredentials();

		LoginType type = LoginType.ANONYMOUS;
		if (anonymousId == null) {
			UUID uuid = UUID.randomUUID();
			anonymousId = uuid.toString();
		}
		String key = anonymousId;

		if (UpSellManager.getInstance().isPaidOffer()) {
			// The failed-login fallback is skipped only while a sign-in is running for a user
			// AppPrefs marks as anonymous, so that sign-in retries with the phone number.
			if (signingIn == false || AppPrefs.getInstance().isAnonymousUser() == false) {
				if (AppPrefs.getInstance().isLoginFail()) {
					returnValue.type = type;
					returnValue.key = key;
					returnValue.secret = anonymousId;
					return returnValue;
				}
			}

			String carrierName = AppPrefs.getInstance().getCarrierName();

			if ("ATT".equalsIgnoreCase(carrierName)) {
				type = LoginType.ATT_PTN;
			} else if ("USCC".equalsIgnoreCase(carrierName)) {
				// Any other carrier leaves the type ANONYMOUS yet still uses the phone number as
				// the key.
				type = LoginType.USCC_PTN;
			}

			key = AppPrefs.getInstance().getPhoneNumber();
		}

		returnValue.type = type;

		returnValue.key = key;

		returnValue.secret = anonymousId;

		return returnValue;
	}

	public final void signIn(SignInResult result, Activity activity) {
		String healResult = Outcome.FAIL.name();
		// Stays empty when a response arrives with no message, becomes the status message
		// otherwise, or "NetworkError" when the call throws.
		String errorCode = "";
		signingIn = true;

		AddCredentialsRequest request = new AddCredentialsRequest();
		request.applicationId = ContextManager.getInstance().getAppId();
		request.applicationSignature = ContextManager.getInstance()
				.getDeviceSecret();

		request.credentials = buildCredentials();

		request.context = ContextManager.getInstance().createServiceContext(
				"AddCredential");
		request.secureToken = AppPrefs.getInstance().getSecureToken();

		try {
			AddCredentialsResponse response = ServiceLocator.getInstance()
					.getUserService().addCredentials(request);

			int errCode = response.status.status;
			errorCode = response.status.message;

			if (errCode == ErrorCode.OK.value()) {
				healResult = Outcome.SUCCESS.name();

				AppPrefs.getInstance().setLoginSuccessful();

				Logger.log(LogPriority.debug, getClass(),
						"sign in response status: %1$s, message: %2$s, full: %3$s",
						response.status.status, response.status.message,
						response.status);

				// Rebuilt after setLoginSuccessful while signingIn is still true, and this set is
				// the one saved.
				UserCredentials user = buildCredentials();
				AppPrefs.getInstance().saveUserCredentials(user);

				signingIn = false;

				TokenSet tokenSet = response.tokenSet;

				AppPrefs.getInstance().setApplicationId(
						ContextManager.getInstance().getAppId());

				AppPrefs.getInstance().saveTokens(tokenSet.secureToken,
						tokenSet.refreshToken, tokenSet.expiresInSeconds);

				// Runs after saveTokens so the scheduled refresh sees the new tokens and expiry.
				SessionManager2.getInstance().scheduleRefresh();

				AppPrefs.getInstance().setUserId(response.userId);

				if (response.legacyUserId != null) {
					AppPrefs.getInstance().setLegacyUserId(
							response.legacyUserId);
				}

				if (response.csrId != null) {
					AppPrefs.getInstance().setCsrId(response.csrId);
				}

				// -1 marks the item cache and settings as never synced, so both reload for the new
				// user.
				UserItemCache.getInstance().setLastUpdateTime(-1);
				UserSettings.getInstance().setLastSyncTime(-1);

				if (ContextManager.getInstance().checkGooglePlayServices()) {
					// Register the device for notifications as soon as the user
					// logs in.
					Intent intent = new Intent(activity,
							GcmRegisterService.class);
					GcmRegisterService.enqueueRegistration(activity, intent);
				}
			} else {
				if (errCode == ErrorCode.InvalidRequest.value()) {
					result.message = application
							.getString(R.string.signinInvalidParamsError);
				} else if (errCode == ErrorCode.Forbidden.value()) {
					// Forbidden and NotFound show the same invalid-user message.
					result.message = application
							.getString(R.string.signinInvalidUserError);
				} else if (errCode == ErrorCode.NotFound.value()) {
					result.message = application
							.getString(R.string.signinInvalidUserError);
				} else {
					// For unlisted codes the server's own message, when present, replaces any
					// message set by setStatus.
					result.setStatus(ResultCode.SERVICE_ERROR, response.status);
					String msg = response.status.message;

					if (msg != null) {
						result.message = response.status.message;
					}
				
				}
			}

			handleCommonError(result);

			JSONObject attributes = new JSONObject();
			UserCredentials credentials = request.credentials;

			attributes.put("type", credentials.type.name());
			// The key logged here may be the phone number when carrier credentials were used.
			attributes.put("key", credentials.key);
			ServiceEventBuilder builder = new ServiceEventBuilder();
			builder.serviceContext = request.context;

			builder.domain = LogDomain.users;
			builder.statusCode = errCode;
			builder.attributes = attributes;
			builder.source = "SessionManagement";

			EventLogger.logEvent(builder.build());

		} catch (UserServiceException e) {
			Logger.log(LogPriority.warn, this.getClass(), "buildAddCredentialRequest", e);

			// healResult stays FAIL here, and the service event below is not logged for this case.
			errorCode = "NetworkError";

			result.message = application
					.getString(R.string.commonNetworkException);
		} catch (JSONException e) {
			Logger.log(LogPriority.warn, this.getClass(), "buildAddCredentialRequest", e);
		}
		// Separate try so the analytics record is written on success, on failure and after either
		// caught exception.
		try {
			AnalyticsLogger2.logUserLogin(
					Analytics.AccountAction.ADD_CREDENTIALS.name(), healResult,
					errorCode);
		} catch (JSONException e) {
			Logger.log(LogPriority.warn, this.getClass(), "buildAddCredentialRequest", e);
		}

	}
}
