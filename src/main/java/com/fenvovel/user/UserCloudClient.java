/*
 * Static client that sends user-account requests to cloud endpoints and turns each HTTP result
 * into a typed response object. Every call reads its URL from the shared ServiceHolder config,
 * serializes the request (JSON body for POSTs, query string for the refresh GET), sends it through
 * the HttpRequester singleton with the request's context, then fills a new response carrying a
 * fresh ServiceStatus from the body, or from the error body when the body is empty. Any Throwable
 * on the way is wrapped in UserServiceException, and each call logs its start and elapsed
 * milliseconds. addCredentials also updates group data when the server returns a different user
 * id.
 */
package com.fenvovel.user;

import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.http.HttpResult;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.ServiceStatus;
import com.fenvovel.user.group.GroupService;
import com.fenvovel.user.vo.AddCredentialsRequest;
import com.fenvovel.user.vo.AddCredentialsResponse;
import com.fenvovel.user.vo.ImportClientDataRequest;
import com.fenvovel.user.vo.ImportClientDataResponse;
import com.fenvovel.user.vo.LoginRequest;
import com.fenvovel.user.vo.LoginResponse;
import com.fenvovel.user.vo.LogoutRequest;
import com.fenvovel.user.vo.LogoutResponse;
import com.fenvovel.user.vo.RefreshTokenRequest;
import com.fenvovel.user.vo.RefreshTokenResponse;
import com.fenvovel.user.vo.RegisterRequest;
import com.fenvovel.user.vo.RegisterResponse;
import com.fenvovel.user.vo.SaveFeedbackRequest;
import com.fenvovel.user.vo.SaveFeedbackResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * Has only static methods and no fields, so it keeps no state between calls.
 */
final class UserCloudClient {

	// Send register user info to cloud
	public static RegisterResponse registerUser(RegisterRequest request) throws UserServiceException {
		// Start time for the elapsed-time log in the finally block; e.g. start at 1000 ms and
		// finish at 1250 ms logs a cost of 250.
		long now = System.currentTimeMillis();
		try {
			UserLogger.log(UserCloudClient.class, LogPriority.debug, "start registerUser request to cloud.");

			// Read from config on every call, so a changed property applies to the next request.
			String registerUrl = ServiceHolder.getInstance().config.getProperty("service.user.cloud.register.url");
			HashMap<String, String> headers = new HashMap<String, String>();
			// Each POST in this class sends this same single JSON content-type header.
			headers.put("content-type", "application/json");

			String str = request.toJsonPacket().toString();
			// The explicit UTF-8 charset fixes how non-ASCII request fields are encoded,
			// independent of the platform default.
			StringEntity entity = new StringEntity(str, "UTF-8");

			UserLogger.log(UserCloudClient.class, LogPriority.debug, "register url: " + registerUrl);
			// request.context is handed unchanged to the HTTP layer.
			HttpResult result = HttpRequester.getInstance().post(registerUrl, headers, request.context, entity);

			byte[] respData = result.body;
			RegisterResponse response = new RegisterResponse();
			response.status = new ServiceStatus();
			// A non-empty body wins and the error body is ignored; a JSON parse failure here is
			// not caught locally and surfaces as UserServiceException.
			if (respData != null && respData.length > 0) {
				response.fromJsonPacket(new JSONObject(new String(respData)));
			} else {
				// Null or empty body: the error body, if present, is parsed as JSON; if that
				// fails, its raw text is kept in errorData instead.
				try {
					if (result.errorBody != null) {
						response.fromJsonPacket(new JSONObject(new String(result.errorBody)));
					}
				} catch (Throwable t) {
					response.status.errorData = new String(result.errorBody);
				} finally {
					// Runs whether or not the error body parsed, so on this path the status always
					// carries the HTTP headers and status code; the non-empty-body path above does
					// not copy them.
					response.status.headers = result.headers;
					response.status.networkStatus = result.statusCode;
				}
			}

			return response;
		} catch (Throwable e) {
			// Network, config and JSON failures all reach the caller as this one checked exception
			// type.
			throw new UserServiceException(e);
		} finally {
			// In finally, so the timing is logged on success and on failure alike.
			UserLogger.log(UserCloudClient.class, LogPriority.debug, "finish registerUser request to cloud, and cost time is "
					+ (System.currentTimeMillis() - now));
		}

	}

	// Send login user info to cloud
	public static LoginResponse login(LoginRequest request) throws UserServiceException {
		long now = System.currentTimeMillis();
		try {
			UserLogger.log(UserCloudClient.class, LogPriority.debug, "start login request to cloud.");

			// Same flow as registerUser, differing only in config key, request type and response
			// type.
			String loginUrl = ServiceHolder.getInstance().config.getProperty("service.user.cloud.login.url");
			HashMap<String, String> headers = new HashMap<String, String>();
			headers.put("content-type", "application/json");

			String str = request.toJsonPacket().toString();
			StringEntity entity = new StringEntity(str, "UTF-8");

			UserLogger.log(UserCloudClient.class, LogPriority.debug, "login url: " + loginUrl);
			// The whole response, including an error response, is returned to the caller rather
			// than thrown; only exceptions become UserServiceException.
			HttpResult result = HttpRequester.getInstance().post(loginUrl, headers, request.context, entity);

			byte[] respData = result.body;
			LoginResponse response = new LoginResponse();
			response.status = new ServiceStatus();
			// An empty byte array is treated like null, falling through to the error-body
			// handling.
			if (respData != null && respData.length > 0) {
				response.fromJsonPacket(new JSONObject(new String(respData)));
			} else {
				try {
					if (result.errorBody != null) {
						response.fromJsonPacket(new JSONObject(new String(result.errorBody)));
					}
				} catch (Throwable t) {
					response.status.errorData = new String(result.errorBody);
				} finally {
					response.status.headers = result.headers;
					response.status.networkStatus = result.statusCode;
				}
			}

			return response;
		} catch (Throwable e) {
			throw new UserServiceException(e);
		} finally {
			UserLogger.log(UserCloudClient.class, LogPriority.debug, "finish login request to cloud, and cost time is "
					+ (System.currentTimeMillis() - now));
		}

	}

	// Send logout user info to cloud
	public static LogoutResponse logout(LogoutRequest request) throws UserServiceException {
		long now = System.currentTimeMillis();
		try {
			UserLogger.log(UserCloudClient.class, LogPriority.debug, "start logout request to cloud.");

			// Same flow as registerUser with the logout URL key.
			String logoutUrl = ServiceHolder.getInstance().config.getProperty("service.user.cloud.logout.url");
			HashMap<String, String> headers = new HashMap<String, String>();
			headers.put("content-type", "application/json");

			String str = request.toJsonPacket().toString();
			StringEntity entity = new StringEntity(str, "UTF-8");

			UserLogger.log(UserCloudClient.class, LogPriority.debug, "logout url: " + logoutUrl);
			HttpResult result = HttpRequester.getInstance().post(logoutUrl, headers, request.context, entity);

			byte[] respData = result.body;
			LogoutResponse response = new LogoutResponse();
			response.status = new ServiceStatus();
			// A parsed success body leaves status.headers and status.networkStatus as the fresh
			// ServiceStatus has them.
			if (respData != null && respData.length > 0) {
				response.fromJsonPacket(new JSONObject(new String(respData)));
			} else {
				try {
					if (result.errorBody != null) {
						response.fromJsonPacket(new JSONObject(new String(result.errorBody)));
					}
				} catch (Throwable t) {
					// Reached only when errorBody is non-null, since the parse that can throw runs
					// inside the null check.
					response.status.errorData = new String(result.errorBody);
				} finally {
					response.status.headers = result.headers;
					response.status.networkStatus = result.statusCode;
				}
			}

			return response;
		} catch (Throwable e) {
			throw new UserServiceException(e);
		} finally {
			UserLogger.log(UserCloudClient.class, LogPriority.debug, "finish logout request to cloud, and cost time is "
					+ (System.currentTimeMillis() - now));
		}

	}

	// Send add credentials request to cloud
	public static AddCredentialsResponse addCredentials(AddCredentialsRequest request) throws UserServiceException {
		long now = System.currentTimeMillis();
		try {
			UserLogger.log(UserCloudClient.class, LogPriority.debug, "start addCredentials request to cloud.");

			// Same flow as registerUser, plus a group update after a successful parse.
			String addCredentialsUrl = ServiceHolder.getInstance().config
					.getProperty("service.user.cloud.addCredentials.url");
			HashMap<String, String> headers = new HashMap<String, String>();
			headers.put("content-type", "application/json");

			String str = request.toJsonPacket().toString();
			StringEntity entity = new StringEntity(str, "UTF-8");

			UserLogger.log(UserCloudClient.class, LogPriority.debug, "addCredentials url: " + addCredentialsUrl);
			HttpResult result = HttpRequester.getInstance().post(addCredentialsUrl, headers, request.context, entity);

			byte[] respData = result.body;
			AddCredentialsResponse response = new AddCredentialsResponse();
			response.status = new ServiceStatus();
			if (respData != null && respData.length > 0) {
				response.fromJsonPacket(new JSONObject(new String(respData)));
				// Runs only when the body was non-empty and parsed, both ids are non-null and they
				// differ; the group update happens before the response is returned, and if it
				// throws, the whole call fails with UserServiceException even though the server
				// already answered.
				if (response.userId != null && request.token != null && !request.token.equals(response.userId)) {
					// 返回了新用户，更新Group
					GroupService.updateUserId(request.token, response.userId, request.secureToken, request.context);
				}
			} else {
				try {
					if (result.errorBody != null) {
						// Error responses never trigger the group update.
						response.fromJsonPacket(new JSONObject(new String(result.errorBody)));
					}
				} catch (Throwable t) {
					response.status.errorData = new String(result.errorBody);
				} finally {
					response.status.headers = result.headers;
					response.status.networkStatus = result.statusCode;
				}
			}

			return response;
		} catch (Throwable e) {
			throw new UserServiceException(e);
		} finally {
			UserLogger.log(UserCloudClient.class, LogPriority.debug, "finish addCredentials request to cloud, and cost time is "
					+ (System.currentTimeMillis() - now));
		}

	}

	// Send refresh token request to cloud
	public static RefreshTokenResponse refreshToken(RefreshTokenRequest request) throws UserServiceException {
		long now = System.currentTimeMillis();
		try {
			UserLogger.log(UserCloudClient.class, LogPriority.debug, "start refreshToken request to cloud.");

			// This key holds only the base URL; the parameters are appended below.
			String baseUrl = ServiceHolder.getInstance().config.getProperty("service.user.cloud.refreshToken.url");
			// Refresh is a GET, so all parameters go into the query string; values are appended
			// URL encoded.
			StringBuilder sb = new StringBuilder(baseUrl);
			sb.append("?");
			// Called before the fields are read, so the query string uses whatever values it sets
			// on the request.
			request.copyAliasesToFields();
			// Parameter order is fixed; e.g. an applicationId of "app 1" is sent as
			// application_id=app+1.
			sb.append("application_id=").append(encode(request.applicationId));
			sb.append("&application_signature=").append(encode(request.applicationSignature));
			sb.append("&secure_token=").append(encode(request.secureToken));
			sb.append("&refresh_token=").append(encode(request.refreshToken));

            String refreshTokenUrl = sb.toString();
			// Only the base url is logged so that tokens and signature stay out of the log
			UserLogger.log(UserCloudClient.class, LogPriority.debug, "refreshToken url: " + baseUrl);
			// A GET with no headers or entity, unlike the POST calls in this class.
			HttpResult result = HttpRequester.getInstance().get(refreshTokenUrl, request.context);

			byte[] respData = result.body;
			RefreshTokenResponse response = new RefreshTokenResponse();
			response.status = new ServiceStatus();
			// Response handling is the same as for the POST calls.
			if (respData != null && respData.length > 0) {
				response.fromJsonPacket(new JSONObject(new String(respData)));
			} else {
				try {
					if (result.errorBody != null) {
						response.fromJsonPacket(new JSONObject(new String(result.errorBody)));
					}
				} catch (Throwable t) {
					response.status.errorData = new String(result.errorBody);
				} finally {
					response.status.headers = result.headers;
					response.status.networkStatus = result.statusCode;
				}
			}

			return response;
		} catch (Throwable e) {
			throw new UserServiceException(e);
		} finally {
			UserLogger.log(UserCloudClient.class, LogPriority.debug, "finish refreshToken request to cloud, and cost time is "
					+ (System.currentTimeMillis() - now));
		}

	}

	// Send import client data request to cloud
	public static ImportClientDataResponse importClientData(ImportClientDataRequest request)
			throws UserServiceException {
		long now = System.currentTimeMillis();
		try {
			UserLogger.log(UserCloudClient.class, LogPriority.debug, "start importClientData request to cloud.");

			// Same flow as registerUser with the importClientData URL key.
			String url = ServiceHolder.getInstance().config
					.getProperty("service.user.cloud.importClientData.url");
			HashMap<String, String> headers = new HashMap<String, String>();
			headers.put("content-type", "application/json");

			String str = request.toJsonPacket().toString();
			StringEntity entity = new StringEntity(str, "UTF-8");

			UserLogger.log(UserCloudClient.class, LogPriority.debug, "importClientData url: " + url);
			HttpResult result = HttpRequester.getInstance().post(url, headers, request.context, entity);

			byte[] respData = result.body;
			ImportClientDataResponse response = new ImportClientDataResponse();
			response.status = new ServiceStatus();
			if (respData != null && respData.length > 0) {
				// A non-empty body that is not valid JSON ends the call with UserServiceException.
				response.fromJsonPacket(new JSONObject(new String(respData)));
			} else {
				try {
					if (result.errorBody != null) {
						response.fromJsonPacket(new JSONObject(new String(result.errorBody)));
					}
				} catch (Throwable t) {
					response.status.errorData = new String(result.errorBody);
				} finally {
					response.status.headers = result.headers;
					response.status.networkStatus = result.statusCode;
				}
			}

			return response;
		} catch (Throwable e) {
			throw new UserServiceException(e);
		} finally {
			UserLogger.log(UserCloudClient.class, LogPriority.debug, "finish importClientData request to cloud, and cost time is "
					+ (System.currentTimeMillis() - now));
		}

	}

	// Send Feedback request to cloud
	public static SaveFeedbackResponse saveFeedback(SaveFeedbackRequest request) throws UserServiceException {
		long now = System.currentTimeMillis();
		try {
			UserLogger.log(UserCloudClient.class, LogPriority.debug, "start feedback request to cloud.");

			// Same flow as registerUser with the feedback URL key.
			String url = ServiceHolder.getInstance().config.getProperty("service.user.cloud.feedback.url");
			// Here the URL is logged before the request body is built, so it still appears if
			// serialization throws.
			UserLogger.log(UserCloudClient.class, LogPriority.debug, "feedback url: " + url);

			final HashMap<String, String> headers = new HashMap<String, String>();
			headers.put("content-type", "application/json");

			String str = request.toJsonPacket().toString();
			StringEntity entity = new StringEntity(str, "UTF-8");

			final HttpResult result = HttpRequester.getInstance().post(url, headers, request.context, entity);

			// hasData is true for any non-null body, even a zero-length one, which the branch
			// below still treats as empty.
			UserLogger.log(UserCloudClient.class, LogPriority.debug, "feedback response status: " + result.statusCode + " ,hasData : "
					+ (result.body != null));

			byte[] respData = result.body;
			SaveFeedbackResponse response = new SaveFeedbackResponse();
			response.status = new ServiceStatus();
			if (respData != null && respData.length > 0) {
				response.fromJsonPacket(new JSONObject(new String(respData)));
			} else {
				try {
					if (result.errorBody != null) {
						response.fromJsonPacket(new JSONObject(new String(result.errorBody)));
					}
				} catch (Throwable t) {
					// The raw error text is kept when the error body is not JSON.
					response.status.errorData = new String(result.errorBody);
				} finally {
					response.status.headers = result.headers;
					response.status.networkStatus = result.statusCode;
				}
			}

			return response;
		} catch (Throwable e) {
			throw new UserServiceException(e);
		} finally {
			UserLogger.log(UserCloudClient.class, LogPriority.debug, "finish saveFeedback request to cloud, and cost time is "
					+ (System.currentTimeMillis() - now));
		}

	}

	/**
	 * String.valueOf turns a null field into the literal text "null" before encoding; encoding is
	 * form style, e.g. "a b&c" becomes "a+b%26c".
	 */
	private static String encode(Object value) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}
}
