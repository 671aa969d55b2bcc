/*
 * Connects the web page in a module screen to native app features. Requests arrive two ways: as
 * JSON native service requests through handleRequest, dispatched by ServiceAction name, and as
 * plug-in calls through the HtmlServiceHandler methods, some of which reuse the same logic, with
 * callApp feeding plug-in requests into handleRequest. Answers are JSON results tagged with the
 * request's serviceId, and location and token requests answer later from a new thread through the
 * caller's callback. Screen effects go out as showMessage actions plus intent extras on the owning
 * activity, and static helpers build the start URL from client info, screen size and the feedback
 * data address.
 */
package com.fenvovel.scout.module.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.fenvovel.ad.AdManager;
import com.fenvovel.core.log.Logger;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.htmlsdk.api.HtmlServiceCallback;
import com.fenvovel.htmlsdk.api.HtmlServiceHandler;
import com.fenvovel.foundation.vo.ApplicationContext;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.NetworkContext;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.foundation.vo.UserContext;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.AppUsageStatsHolder;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.data.vo.logevent.LogEventBuilder;
import com.fenvovel.scout.log.EventLogger;
import com.fenvovel.scout.config.asset.PlaceConfig;
import com.fenvovel.scout.config.asset.ResourceConfig;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.SessionManager2;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.address.validation.AddressCaptureActivity;
import com.fenvovel.scout.module.map.MapActivity;
import com.fenvovel.scout.module.upsell.UpSellManager;
import com.fenvovel.scout.module.webview.config.WebViewConfig;
import com.fenvovel.scout.module.webview.config.WebViewConfigBuilder;
import com.fenvovel.scout.service.module.entity.EntityConfigHolder;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.user.vo.InboxFolder;
import com.fenvovel.user.vo.Item;
import com.fenvovel.webbridge.JsonResults;
import com.fenvovel.webbridge.NativeServiceHandler;
import com.fenvovel.webbridge.ResponseCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewBridge extends ModulePresenter
		implements NativeServiceHandler, HtmlServiceHandler {

	public WebViewBridge(ModuleActivity activity) {
		super(activity);
	}

	/**
	 * Always answers with a new, empty SignInResult, whatever the request string is.
	 */
	@Override
	public SignInResult handleRequest(String request) {
		return new SignInResult();
	}


	/**
	 * Expects [origin, destination POI object, serviceId], and only indexes 1 and 2 are read. A
	 * non-object at index 1, such as the "" that navTo puts in for a missing destination, makes
	 * getJSONObject throw, so the result is "fail". If index 2 could not be read, serviceId stays
	 * 0.
	 */
	private JSONObject startDriveNavigation(JSONArray jsonArray) {
		int serviceId = 0;
		JSONObject response = null;
		try {
			serviceId = jsonArray.getInt(2);
			Object entity1 = jsonArray.get(1);
			if (entity1 != null) {
				JSONObject entity = jsonArray.getJSONObject(1);
				Entity poi = PoiJsonParser.parsePoi(entity);
				// The destination is left on the activity's intent under the entity key before the
				// drive action is sent, so the extra is already set when that action is handled.
				activity.getIntent().putExtra(IntentExtraKey.entity.name(), poi);
				showMessage(WebViewAction.drive.name());
			}
			response = JsonResults.createResult("success", serviceId);
		} catch (JSONException e) {
			e.printStackTrace();
			response = JsonResults.createResult("fail", serviceId);
		}
		return response;
	}

	@Override
	public JSONObject handleRequest(JSONObject jsonRequest, ResponseCallback callback) {
		JSONObject facetObj;
		int serviceId = 0;
		try {

			if (jsonRequest == null)
				return JsonResults.createResult("fail", serviceId);
			serviceId = jsonRequest.getInt("serviceId");
			String nativeService = jsonRequest.getString("service");
			Logger.log(LogPriority.info, getClass(), "Native service request name: " + nativeService);
			ServiceAction action;
			try {
				// valueOf is exact and case-sensitive, so "IsFavoriteAddress" and "isFavorite" are
				// two different services.
				action = ServiceAction.valueOf(nativeService);
			} catch (IllegalArgumentException e) {
				Logger.log(LogPriority.error, getClass(), "Unknown native service: " + nativeService, e);
				return JsonResults.createResult("fail", serviceId);
			}
			facetObj = null;
			// optJSONObject gives null when "data" is not an object, so facetObj may be null in
			// the cases below.
			if (jsonRequest.has("data")) facetObj = jsonRequest.optJSONObject("data");

			// Cases that break instead of returning reach the final "fail" result. These are
			// exitBrowser, a notifyClient event other than "loveApp", and every constant without a
			// case.
			switch (action) {
				case shareAddress:
					assert facetObj != null;
					Entity shareEntity = PoiJsonParser.parsePoi(facetObj);
					// The entity goes onto the intent before the share action is sent, the same
					// order as in startDriveNavigation.
					activity.getIntent().putExtra(IntentExtraKey.entity.name(), shareEntity);
					showMessage(WebViewAction.share.name());
					return JsonResults.createResult("success", serviceId);
				// isFavorite answers {"isFav":1 or 0}, while IsFavoriteAddress below answers
				// {"return_result":true or false} for the same favourite lookup, so keep each
				// shape when changing either one.
				case isFavorite:
					Entity entity1 = PoiJsonParser.parsePoi(facetObj);
					boolean hasEntity1 = UserItemCache.getInstance().hasEntityItem(entity1, InboxFolder.FAVORITE);
					JSONObject returnObject1 = new JSONObject();
					returnObject1.put("isFav", hasEntity1 ? 1 : 0);
					return JsonResults.createResultWithStringData("success", serviceId, returnObject1.toString());
				case IsFavoriteAddress:
					Entity entity2 = PoiJsonParser.parsePoi(facetObj);
					boolean hasEntity2 = UserItemCache.getInstance().hasEntityItem(entity2, InboxFolder.FAVORITE);
					JSONObject returnObject2 = new JSONObject();
					returnObject2.put("return_result", hasEntity2);
					return JsonResults.createResultWithStringData("success", serviceId, returnObject2.toString());
				case saveToFav:
					assert facetObj != null;
					Entity entity = PoiJsonParser.parsePoi(facetObj);
					// The answer's data is the JSON of the item that addEntityBySystem returns for
					// the saved favourite.
					return JsonResults.createResultWithJsonData("success", serviceId,
							UserItemCache.getInstance().addEntityBySystem(entity, null, InboxFolder.FAVORITE).toJsonPacket());
				case removeFromFav:
					// Every favourite item matching the entity is marked by the system and its
					// marker reapplied. A missing data object still answers success.
					if (facetObj != null) {
						Entity entity4 = PoiJsonParser.parsePoi(facetObj);
						ArrayList<Item> fav = UserItemCache.getInstance().getEntityItems(entity4, InboxFolder.FAVORITE);
						if (fav != null && !fav.isEmpty()) {
							for (Item item : fav) {
								UserItemCache.getInstance().markItemBySystem(item, InboxFolder.FAVORITE);
								UserItemCache.getInstance().reapplyMarker(item);
							}
						}
					}
					return JsonResults.createResult("success", serviceId);
				case getPoiDataForFeedback:
					assert facetObj != null;
					// "type" picks the payload: "poidetail" sends the feedback entity from the
					// intent, "poilist" sends the search that produced the list, and anything else
					// sends an empty "{}".
					String poiFrom = facetObj.getString("type");
					JSONObject ret = new JSONObject();
					if ("poidetail".equals(poiFrom)) {
						Entity entity3 = this.activity.getIntent().getParcelableExtra(WebViewExtra.feedbackEntity.name());

						assert entity3 != null;
						ret.put("entity", entity3.toJsonPacket());
					} else if ("poilist".equals(poiFrom)) {
						String keyword = this.activity.getIntent().getStringExtra(WebViewExtra.searchTerm.name());
						CategoryNode category = this.activity.getIntent().getParcelableExtra(WebViewExtra.searchCategory.name());
						// Without the extra, pageIndex is -1 and is sent as the string "-1".
						int pageIndex = this.activity.getIntent().getIntExtra(WebViewExtra.pageIndex.name(), -1);
						String searchId = this.activity.getIntent().getStringExtra("searchId");
						// Keyword and category label are escaped here and again with the whole
						// payload. For example, "Joe's" becomes "Joe%27s" in the first pass and
						// stays that way in the second.
						ret.put("keyword", escapeForJs(keyword));
						ret.put("categoryName", escapeForJs(category == null ? "" : category.displayLabel));
						ret.put("searchId", searchId);
						ret.put("pageIndex", pageIndex + "");
						LatLon anchor = this.activity.getIntent().getParcelableExtra(WebViewExtra.anchorStop.name());
						JSONObject anchorJson = new JSONObject();
						assert anchor != null;
						anchorJson.put("lat", anchor.lat);
						anchorJson.put("lon", anchor.lon);

						ret.put("rooftop_geocode", anchorJson);
					}
					return JsonResults.createResultWithStringData("success", serviceId, escapeForJs(ret.toString()));
				case getContext:
					// Gathers what the page needs to call services itself: request headers (app
					// id, signature, secure token), endpoints from entity, ad and place
					// configuration, and the mobile carrier. The whole JSON goes through
					// escapeForJs before it is sent.
					ServiceContext ctx = ContextManager.getInstance().createServiceContext("HTMLPOI");
					ApplicationContext applicationContext = ctx.applicationContext;
					UserContext userContext = ctx.userContext;
					JSONObject appContext = new JSONObject();
					appContext.put("X-TN-AppId", applicationContext.applicationId);
					appContext.put("X-TN-AppSignature", applicationContext.applicationSignature);
					appContext.put("X-TN-Securetoken", userContext.secureToken);
					JSONObject serviceContext = new JSONObject();
					serviceContext.put("entityDetailService", EntityConfigHolder.getInstance().getBlankValue());
					serviceContext.put("entityFacetService", EntityConfigHolder.getBlankName());
					serviceContext.put("adDetailService", AdManager.getInstance().getDetailUrl());
					serviceContext.put("feedbackSubmitService", PlaceConfig.getInstance().getFeedbackConfig().getProperty("scout.feedback.data.submit.url"));
					serviceContext.put("mediaService", PlaceConfig.getInstance().getPoiConfig().getProperty("scout.poi.media.url"));
					serviceContext.put("rasterMapService", PlaceConfig.getInstance().getPoiConfig().getProperty("scout.poi.rasterMap.url"));
					NetworkContext networkContext = ctx.networkContext;
					JSONObject deviceContext = new JSONObject();
					deviceContext.put("mobileCarrier", networkContext.mobileCarrier);
					JSONObject jsonResponse = new JSONObject();
					jsonResponse.put("appContext", appContext);
					jsonResponse.put("serviceContext", serviceContext);
					jsonResponse.put("deviceContext", deviceContext);
					return JsonResults.createResultWithStringData("success", serviceId, escapeForJs(jsonResponse.toString()));
				case exitBrowser:
					showMessage(WebViewAction.exit.name());
					break;
				case notifyClient:
					// eventName is read from the request itself, not from "data". Only "loveApp"
					// is handled, and it sets the matching usage-stats flag.
					String event = jsonRequest.getString("eventName");
					if (event.equals("loveApp")) {
						AppUsageStatsHolder.INSTANCE.setLoveAppInFeedback(true);
						return JsonResults.createResult("success", serviceId);
					}
					break;
				case navTo:
					// "orignial" and "destination" are read from the request itself, not from
					// "data". A missing one becomes "", so startDriveNavigation always gets three
					// slots with serviceId last.
					JSONObject objFrom = null;
					JSONObject objTo = null;
					try {
						objFrom = jsonRequest.getJSONObject("orignial");
					} catch (JSONException e) {
					}

					try {
						objTo = jsonRequest.getJSONObject("destination");
					} catch (JSONException e) {
					}

					JSONArray jsonArray = new JSONArray();
					if (objFrom != null) {
						jsonArray.put(objFrom);
					} else {
						jsonArray.put("");
					}
					if (objTo != null) {
						jsonArray.put(objTo);
					} else {
						jsonArray.put("");
					}
					jsonArray.put(serviceId);
					return startDriveNavigation(jsonArray);
				case getCurrentLocation:
					// The location is read now, on the calling thread. LocationResponseTask
					// formats and sends it later on a new thread, and "async" tells the caller to
					// wait for the callback.
					Location location = LocationService.getInstance().getLocation();
					(new Thread(new LocationResponseTask(this, location, serviceId, callback))).start();
					return JsonResults.createResult("async", serviceId);
				case refreshSecureToken:
					assert facetObj != null;
					// The page sends the token it holds, and sendSecureToken decides on a new
					// thread whether to refresh before answering through the callback.
					String secureToken = facetObj.getString("X-TN-Securetoken");
					(new Thread(new SecureTokenResponseTask(this, serviceId, secureToken, callback))).start();
					return JsonResults.createResult("async", serviceId);
				default:
					break;
			}
		} catch (JSONException e) {
			Logger.log(LogPriority.error, getClass(), "Native service callback failed.", e);
		}
		return JsonResults.createResult("fail", serviceId);
	}

	/**
	 * Refreshes only when the page's token equals the stored one. For example, with "B" stored and
	 * "A" sent, there is no refresh and the answer is success with "B". If "B" is sent,
	 * refreshToken runs: when it returns true the newly stored token is sent, otherwise "fail".
	 * The callback is called on every path, failure included.
	 */
	protected static void sendSecureToken(int serviceId, String requestSecureToken, ResponseCallback callback) {
		JSONObject jsonResponse = null;
		try {
			String x_tn_secure_token = AppPrefs.getInstance().getSecureToken();
			if (x_tn_secure_token.equals(requestSecureToken) && !SessionManager2.getInstance().refreshToken()) {
				jsonResponse = JsonResults.createResult("fail", serviceId);
			} else {
				JSONObject jsonData = new JSONObject();
				jsonData.put("X-TN-Securetoken", AppPrefs.getInstance().getSecureToken());
				jsonResponse = JsonResults.createResultWithStringData("success", serviceId, jsonData.toString());
			}
		} catch (JSONException e) {
			jsonResponse = JsonResults.createResult("fail", serviceId);
		}
		callback.callbackHandlerResponse(jsonResponse);
	}

	/**
	 * A null location sends "coords" as "" instead of an object. heading comes from getBearing,
	 * altitudeAccuracy is always "", and timestamp is the time of sending, not of the location.
	 */
	protected static void sendLocationUpdate(Location mapLocation, int serviceId, ResponseCallback callback) {
		JSONObject returnObj = new JSONObject();
		JSONObject coordsObject = new JSONObject();
		JSONObject result = null;
		try {
			if (mapLocation != null) {
				coordsObject.put("speed", mapLocation.getSpeed());
				coordsObject.put("accuracy", mapLocation.getAccuracy());
				coordsObject.put("altitude", mapLocation.getAltitude());
				coordsObject.put("longitude", mapLocation.getLongitude());
				coordsObject.put("heading", mapLocation.getBearing());
				coordsObject.put("latitude", mapLocation.getLatitude());
				coordsObject.put("altitudeAccuracy", "");
				returnObj.put("coords", coordsObject);
			} else {
				returnObj.put("coords", "");
			}
			returnObj.put("timestamp", System.currentTimeMillis());
			result = JsonResults.createResultWithStringData("success", serviceId, returnObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			result = JsonResults.createResult("fail", serviceId);
		}
		callback.callbackHandlerResponse(result);
	}

	/**
	 * resolveUrl, appendCommonParams and setStartUrl are plain aliases of appendClientInfo,
	 * appendScreenSize and appendFeedbackDataUrl.
	 */
	public static String resolveUrl(String url) {
		return appendClientInfo(url);
	}

	public static String appendCommonParams(String url) {
		return appendScreenSize(url);
	}

	public static String setStartUrl(String url) {
		return appendFeedbackDataUrl(url);
	}

	public static String appendClientInfo(String url) {
		if (url != null && !url.contains("?")) {
			url = url + "?";
		}
		if (url != null && !url.endsWith("?") && !url.endsWith("&")) {
			url = url + "&";
		}
		url = url + "clientInfo=";
		url = url + buildClientInfo();
		return url;
	}

	/**
	 * Appends with "&" unconditionally, so the URL should already carry a query. For example,
	 * after appendClientInfo, "…?clientInfo=x" becomes "…?clientInfo=x&width=1080&height=1920".
	 */
	public static String appendScreenSize(String url) {
		String width = ContextManager.getInstance().getAppInfo().screenWidth + "";
		String height = ContextManager.getInstance().getAppInfo().screenHeight + "";
		url = url + "&width=" + width;
		url = url + "&height=" + height;
		return url;
	}

	/**
	 * Appends "&feedbackDataURL=" pointing at the feedback JSON under the resource base URL.
	 * "es_MX" in any case picks feedback_es_MX.json, and every other locale picks
	 * feedback_en_US.json.
	 */
	public static String appendFeedbackDataUrl(String url) {
		String baseUrl = ResourceConfig.getInstance().getResource().getBaseUrl();
		String json_relative_url = "/service/feedback/feedback_",
				feedbackJsonUrl = null;
		if (AppPrefs.getInstance().getCurrentLocale().equalsIgnoreCase("es_MX")) {
			json_relative_url += "es_MX.json";
		} else {
			json_relative_url += "en_US.json";
		}
		feedbackJsonUrl = baseUrl + json_relative_url;
		String temp = "";
		try {
			temp = "&feedbackDataURL=" + URLEncoder.encode(feedbackJsonUrl, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Logger.log(LogPriority.error, WebViewBridge.class, "feedback data url retrieval failed", e);
		}
		url += temp;
		return url;
	}

	/**
	 * URL-encodes the client info JSON so it can be a query value. If encoding fails, it rebuilds
	 * the JSON and returns it unencoded.
	 */
	private static String buildClientInfo() {
		String tnInfo = buildTnInfo().toString();
		try {
			tnInfo = URLEncoder.encode(tnInfo, "utf-8");
		} catch (Exception e) {
			tnInfo = buildTnInfo().toString();
		}
		return tnInfo;
	}

	/**
	 * Client info shared by the clientInfo URL parameter and getTnInfo. Returns null if filling
	 * the JSON fails.
	 */
	private static JSONObject buildTnInfo() {
		int deviceWidth = ContextManager.getInstance().getAppInfo().screenWidth;
		int deviceHeight = ContextManager.getInstance().getAppInfo().screenHeight;
		String carrier = ContextManager.getInstance().getAppInfo().buildVersion;
		String mapStyle = ContextManager.getInstance().getAppInfo().versionName;
		String userAgent = ContextManager.getInstance().getCarrierName();
		String locale = AppPrefs.getInstance().getCurrentLocale();
		// The builder slots hold other values than their names say. versionName goes in as
		// mapStyle and comes out as "version", buildVersion goes in as carrier and comes out as
		// "buildNumber", and the carrier name goes in as userAgent and comes out as
		// "deviceCarrier".
		WebViewConfig webViewConfig = new WebViewConfigBuilder()
				.width(deviceWidth)
				.height(deviceHeight)
				.carrier(carrier)
				.mapStyle(mapStyle)
				.userAgent(userAgent)
				.locale(locale)
				.deviceId(Build.DEVICE).build();

		JSONObject json = null;
		try {
			json = new JSONObject();
			// product, programId and platform are not set by the builder calls above.
			json.put("ui", webViewConfig.product);
			json.put("style", webViewConfig.programId);
			json.put("platform", webViewConfig.platform);
			json.put("version", webViewConfig.mapStyle);
			json.put("buildNumber", webViewConfig.carrier);
			json.put("device", webViewConfig.deviceId);
			json.put("locale", webViewConfig.locale);
			json.put("deviceCarrier", webViewConfig.userAgent);
			json.put("deviceWidth", webViewConfig.width);
			json.put("deviceHeight", webViewConfig.height);
		} catch (JSONException e) {
			Logger.log(LogPriority.error, WebViewBridge.class, "TNInfo json object retrieval failed", e);
			json = null;
		}
		return json;
	}

	// Replaces every literal occurrence of oldStr; returns null for null input.
	private static String replaceAll(
			String oldStr, String newStr, String original) {
		if (original != null) {
			StringBuilder result = new StringBuilder();
			int pos;
			// Scans left to right, dropping the consumed prefix each time, so matches don't
			// overlap and inserted text is never rescanned. For example, replaceAll("aa", "b",
			// "aaa") gives "ba".
			while ((pos = original.indexOf(oldStr)) != -1) {
				result.append(original.substring(0, pos)).append(newStr);
				original = original.substring(pos + oldStr.length());
			}
			return result.append(original).toString();
		}
		return null;
	}

	// Makes text safe to hand to the web page; blank input yields "".
	private static String escapeForJs(String str) {
		if (str != null && str.trim().length() != 0) {
			String result = str;
			// The patterns after this one are two-character escape sequences as JSON output writes
			// them (backslash plus quote, r, n, slash or t), not the raw characters. So \" becomes
			// &quot;, \n becomes <br> and \/ becomes /, while a raw quote or newline in plain text
			// is left alone.
			result = replaceAll("'", "%27", result);
			result = replaceAll("\\\"", "&quot;", result);
			// \r\n must go before \n, or a CRLF would turn into \r<br> and then into " r<br>" at
			// the last step.
			result = replaceAll("\\r\\n", "<br>", result);
			result = replaceAll("\\n", "<br>", result);
			result = replaceAll("\\/", "/", result);
			result = replaceAll("\\t", "        ", result);
			// Runs last so it only catches backslashes that no earlier pattern used. For example,
			// a lone \r becomes " r".
			result = replaceAll("\\", " ", result);
			return result;
		} else {
			return "";
		}
	}

	// ---------------------------------------------------------------------------------------------
	// HtmlServiceHandler: the work behind the web plug-ins (com.fenvovel.sdk.browser.service) of
	// the page this screen shows. The plug-ins call in from their own threads.

	/** Request code of the address capture that captureAddress starts. */
	static final int REQUEST_CAPTURE_ADDRESS = 60;

	/**
	 * Callback of the one pending address capture. captureAddress sets it and onAddressCaptured
	 * takes and clears it, so a second capture started before the first returns replaces the
	 * earlier callback.
	 */
	private HtmlServiceCallback addressCaptureCallback;

	@Override
	public void exitBrowser() {
		showMessage(WebViewAction.exit.name());
	}

	@Override
	public void launchSettings() {
		activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
	}

	@Override
	public void launchLocalApp(JSONArray args) {
		try {
			// The first argument is a URI opened with ACTION_VIEW. A missing argument or no app to
			// handle it is only logged, and the page gets no error.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(args.getString(0))));
		} catch (JSONException | ActivityNotFoundException e) {
			Logger.log(LogPriority.warn, getClass(), "launchLocalApp failed", e);
		}
	}

	/** "fullscreen" hides the status bar; any other mode shows it again. */
	@Override
	public void setWindowMode(JSONArray args) {
		// optString gives "" for a missing argument, which shows the status bar.
		final boolean fullScreen = "fullscreen".equalsIgnoreCase(args.optString(0));
		// Window flags are changed on the UI thread because plug-ins call in from their own
		// threads.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (fullScreen) {
					activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				} else {
					activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
			}
		});
	}

	@Override
	public JSONObject getFenvovelToken() {
		JSONObject token = new JSONObject();
		try {
			// The stored secure token goes under "ssoToken". On a JSON failure the object comes
			// back empty.
			token.put("ssoToken", AppPrefs.getInstance().getSecureToken());
		} catch (JSONException e) {
			Logger.log(LogPriority.warn, getClass(), "getFenvovelToken", e);
		}
		return token;
	}

	/**
	 * The first argument is a native service request, as the page's nativeServiceRequest sends it;
	 * an asynchronous answer comes through the callback under "callbackValue".
	 */
	@Override
	public JSONObject callApp(JSONArray args, final HtmlServiceCallback callback) {
		// A missing or non-object first argument gives null, which handleRequest answers with
		// "fail" and serviceId 0.
		JSONObject request = args.optJSONObject(0);
		// Asynchronous answers come through this wrapper, tagged "Callback_CallApp" like the
		// synchronous ones.
		JSONObject answer = handleRequest(request, new ResponseCallback() {
			public void callbackHandlerResponse(JSONObject json) {
				callback.callbackHandlerResponse(wrapCallback("Callback_CallApp", json));
			}
		});
		// For "async" the answer arrives later from the worker thread through the wrapper above,
		// so nothing is returned or posted now.
		if (answer != null && "async".equals(answer.optString("status"))) {
			return null;
		}
		// Handed on from another thread: the asynchronous plug-in action waits for it only after
		// this call returns.
		final JSONObject value = wrapCallback("Callback_CallApp", answer);
		new Thread(new Runnable() {
			public void run() {
				callback.callbackHandlerResponse(value);
			}
		}).start();
		// A synchronous answer is both returned here and sent to the callback from the new thread.
		return answer;
	}

	/** Opens the address capture; the chosen address reaches the callback in onAddressCaptured. */
	@Override
	public void captureAddress(HtmlServiceCallback callback) {
		// Saved before the capture screen starts, so onAddressCaptured can find it when the result
		// comes back.
		addressCaptureCallback = callback;
		activity.startActivityForResult(ModuleActivity.createIntent(activity, AddressCaptureActivity.class), REQUEST_CAPTURE_ADDRESS);
	}

	/** A cancelled capture answers with an empty address, so the waiting plug-in goes on. */
	final void onAddressCaptured(Intent data) {
		HtmlServiceCallback callback = addressCaptureCallback;
		// Cleared before the callback runs, so a repeated result cannot answer the same call
		// twice. With no pending capture, nothing is sent.
		addressCaptureCallback = null;
		if (callback != null) {
			Entity entity = data == null ? null : (Entity) data.getParcelableExtra(IntentExtraKey.entity.name());
			callback.callbackHandlerResponse(wrapCallback("Callback_AddressCapture", entityJson(entity)));
		}
	}

	@Override
	public JSONObject getHomeAddress() {
		// An unset home address answers {}.
		return entityJson(HomeWorkAddresses.getInstance().getHome());
	}

	/** Arguments: the type ("home" or "work") and the address as a POI object. */
	@Override
	public JSONObject setAddressByType(JSONArray args) {
		JSONArray a = args;
		JSONObject poi = a.optJSONObject(1);
		// saved is false when the second argument is not an object. Then nothing changes and the
		// answer is {"return_result":"false"}.
		boolean saved = poi != null;
		if (saved) {
			Entity entity = PoiJsonParser.parsePoi(poi);
			// Any type other than "work" (case ignored), including an empty one, sets home.
			if ("work".equalsIgnoreCase(a.optString(0))) {
				HomeWorkAddresses.getInstance().setWork(entity);
			} else {
				HomeWorkAddresses.getInstance().setHome(entity);
			}
		}
		return returnResult(String.valueOf(saved));
	}

	@Override
	public JSONObject getAddressByType(JSONArray args) {
		// Same rule as setAddressByType: anything but "work" reads the home address.
		boolean work = "work".equalsIgnoreCase(args.optString(0));
		return entityJson(work ? HomeWorkAddresses.getInstance().getWork() : HomeWorkAddresses.getInstance().getHome());
	}

	@Override
	public JSONObject getPersistentData(JSONArray args) {
		// Page data lives in app prefs under "browserData." plus the page's key, kept apart from
		// "browserPreference." keys. A missing key argument gives the key "browserData.".
		return returnResult(AppPrefs.getString("browserData." + args.optString(0)));
	}

	@Override
	public JSONObject setPersistentData(JSONArray args) {
		JSONArray a = args;
		// optString stores a missing value as "".
		AppPrefs.putString("browserData." + a.optString(0), a.optString(1));
		return returnResult("true");
	}

	/** A deleted value reads back as "", like one never set. */
	@Override
	public JSONObject deletePersistentData(JSONArray args) {
		AppPrefs.putString("browserData." + args.optString(0), "");
		return returnResult("true");
	}

	@Override
	public JSONObject getPreference(JSONArray args) {
		// Preferences use their own "browserPreference." prefix, so they never clash with page
		// data of the same key.
		return returnResult(AppPrefs.getString("browserPreference." + args.optString(0)));
	}

	@Override
	public JSONObject setPreference(JSONArray args) {
		JSONArray a = args;
		AppPrefs.putString("browserPreference." + a.optString(0), a.optString(1));
		return returnResult("true");
	}

	/** Syncs the subscription with the billing server; the result tells whether a paid offer holds. */
	@Override
	public JSONObject syncPurchase(JSONArray args) {
		UpSellManager.getInstance().syncSubscriptionIfNeeded();
		// The answer is the string "true" or "false" under "return_result".
		return returnResult(String.valueOf(UpSellManager.getInstance().isPaidOffer()));
	}

	@Override
	public JSONObject getTnInfo() {
		return buildTnInfo();
	}

	/** Arguments: the event name and, optionally, its attributes object. */
	@Override
	public void logEvent(JSONArray args) {
		JSONArray a = args;
		LogEventBuilder builder = new LogEventBuilder();
		builder.eventName = a.optString(0);
		// The service context is created under the event's own name.
		builder.serviceContext = ContextManager.getInstance().createServiceContext(builder.eventName);
		// Missing or non-object attributes become an empty object.
		builder.attributes = a.optJSONObject(1) != null ? a.optJSONObject(1) : new JSONObject();
		EventLogger.logApplicationEvent(builder.build());
	}

	/** The first argument is the POI to show on the map. */
	@Override
	public void doMap(JSONArray args) {
		JSONObject poi = args.optJSONObject(0);
		// Without a POI object in the first argument, nothing happens.
		if (poi != null) {
			MapActivity.launchForEntity(activity, PoiJsonParser.parsePoi(poi));
		}
	}

	/** The first argument is the destination POI; the drive starts from the current location. */
	@Override
	public void doNavigation(JSONArray args) {
		// Builds the [origin, destination, serviceId] array that startDriveNavigation expects,
		// with "" as origin and 0 as id. Its result is dropped, so a bad destination only prints a
		// stack trace.
		JSONArray drive = new JSONArray();
		drive.put("");
		drive.put(args.opt(0));
		drive.put(0);
		startDriveNavigation(drive);
	}

	/**
	 * Plug-in answers share the {"return_result": value} shape, and every caller here passes a
	 * string.
	 */
	private static JSONObject returnResult(String value) {
		JSONObject json = new JSONObject();
		try {
			json.put("return_result", value);
		} catch (JSONException e) {
			return null;
		}
		return json;
	}

	/**
	 * Plug-in callbacks are tagged by type. A null value is sent as {}, so "callbackValue" is
	 * always an object.
	 */
	private static JSONObject wrapCallback(String type, JSONObject value) {
		JSONObject json = new JSONObject();
		try {
			json.put("callbackType", type);
			json.put("callbackValue", value == null ? new JSONObject() : value);
		} catch (JSONException e) {
			return null;
		}
		return json;
	}

	/** The entity's JSON, or an empty object when there is none. */
	private JSONObject entityJson(Entity entity) {
		try {
			// A JSON failure is logged and also answers {}, so callers cannot tell it apart from
			// no entity.
			return entity == null ? new JSONObject() : entity.toJsonPacket();
		} catch (JSONException e) {
			Logger.log(LogPriority.warn, getClass(), "entity json", e);
			return new JSONObject();
		}
	}
}
