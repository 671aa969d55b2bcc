/*
 * Bridges the upsell web page and native billing. JSON requests from the page are routed by
 * ServiceAction name. String actions such as purchase, syncPurchase and addCredential are handled
 * by the string overload. getPurchaseOptions answers with the offers and flags, both in the reply
 * and as an updateOptions event. onPurchase with an offer code logs the choice. It then stores the
 * matched offer's sku in the host intent and AppPrefs, sets the pending-purchase flag and passes
 * the purchase action to showMessage. The purchase case reads that sku back from the intent, sends
 * it to BillingClient, and on success records the purchase in AppPrefs before a sync.
 */
package com.fenvovel.scout.module.upsell;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.ServiceStatus;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.vo.offer.TnOffer;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.LogCategory;
import com.fenvovel.scout.log.UiAction;
import com.fenvovel.scout.log.answers.PurchaseLogger;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ResultCode;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.SessionManager;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.module.webview.ServiceAction;
import com.fenvovel.scout.module.webview.WebViewBridge;
import com.fenvovel.scout.service.billing.BillingClient;
import com.fenvovel.scout.service.billing.vo.BillingErrorCode;
import com.fenvovel.scout.service.billing.vo.BillingException;
import com.fenvovel.scout.service.billing.vo.ChargeAccount;
import com.fenvovel.scout.service.billing.vo.ChargeAccountType;
import com.fenvovel.scout.service.billing.vo.PurchaseRequest;
import com.fenvovel.scout.service.billing.vo.PurchaseResponse;
import com.fenvovel.webbridge.JsonResults;
import com.fenvovel.webbridge.ResponseCallback;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UpSellJsHandler related with the interaction with the js
 */
public final class UpSellJsHandler extends WebViewBridge {

	/**
	 * Host activity whose intent supplies the upgrade trigger and the saved offer, and which the
	 * JSON handler finishes, backs out of or launches the dashboard from.
	 */
	Activity hostActivity;

	public UpSellJsHandler(ModuleActivity activity) {
		super(activity);
		this.hostActivity = activity;
	}

	// whether the upgrade page was opened from the FTUE flow
	private static boolean escapeForJs(final String uiStep) {
		// Case-insensitive match against the FTUE category name; a null step gives false.
		return (uiStep != null && uiStep.equalsIgnoreCase(LogCategory.FTUE.name()));
	}

	/**
	 * Builds the getPurchaseOptions payload: feature, isFreeTrial, isFTUE (from addLog) and an
	 * offers array with code, description and price value. The feature is read and then cleared
	 * through AppPrefs. With null offers the offers key is left out. A JSONException stops filling
	 * and returns whatever was built so far.
	 */
	private static JSONObject buildPurchaseOptions(ArrayList<TnOffer> offers, final boolean addLog) {
		JSONObject jsonOptions = new JSONObject();
		JSONArray jsonOffers = new JSONArray();
		try {
			AppPrefs.getInstance();
			jsonOptions.put("feature", AppPrefs.getWhereToTriggerUpSell()); // show this on upsell page as a promo
			AppPrefs.getInstance();
			AppPrefs.clearWhereToTriggerUpSell();  // feature consumed, clear it

			AppPrefs.getInstance();
			boolean isFreeTrial = AppPrefs.getFreeTrail();
			jsonOptions.put("isFreeTrial", isFreeTrial);
			jsonOptions.put("isFTUE", addLog);
			if (offers != null) {
				for (TnOffer offer : offers) {
					JSONObject jsonOffer = new JSONObject();
					jsonOffer.put("offer_code", offer.offerCode);
					jsonOffer.put("offer_name", offer.description);
					jsonOffer.put("offer_price", offer.price.value);
					jsonOffers.put(jsonOffer);
				}
				jsonOptions.put("offers", jsonOffers);
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonOptions;
	}

	/**
	 * Handles one JSON request from the page and echoes serviceId as the result id. A null request
	 * gives a fail result with id 0. exitApp, getPurchaseOptions, exitBrowser and onPurchase
	 * without data each return inside the switch. onPurchase with data breaks out into the
	 * purchase preparation after it.
	 */
	@Override
	public final JSONObject handleRequest(JSONObject request, ResponseCallback callback) {
		// read the upgrade trigger from the intent
		Intent intent = hostActivity.getIntent();
		// The trigger may be null; it is compared case-insensitively with the FTUE and ROUTE
		// category names below.
		String uiStep = intent.getStringExtra(IntentExtraKey.openUpgradeTrigger.name());
		JSONObject jsResult;
		// Stays 0 until serviceId is read, so an early JSONException answers with id 0.
		int targetId = 0;
		try {
			if (request == null)
				return JsonResults.createResult("fail", 0);

			targetId = request.getInt("serviceId");
			String nativeServiceName = request.getString("service");
			Logger.log(LogPriority.info, getClass(), "Native service request name: " + nativeServiceName);
			// An unknown service name makes valueOf throw IllegalArgumentException, which the
			// JSONException catch below does not handle.
			ServiceAction localService = ServiceAction.valueOf(nativeServiceName);

			TnOffer upsellingOffer = new TnOffer();
			// Fetched before the switch because getPurchaseOptions and the offer lookup after the
			// switch both use this list.
			ArrayList<TnOffer> offers = UpSellManager.getInstance().getAvailableOffers(false);
			switch (localService) {
				case exitApp:
					if (hostActivity != null) {
						((ModuleActivity) hostActivity).finishApp(true);
					}
					jsResult = JsonResults.createResult("success", targetId);
					return jsResult;

				case getPurchaseOptions:
					// The options reach the page twice: as an updateOptions event through the
					// dispatcher and as this reply's data.
					JSONObject jsonOptions = buildPurchaseOptions(offers, escapeForJs(uiStep));
					UpSellEventDispatcher.getInstance().dispatchEvent("updateOptions", jsonOptions);
					jsResult = JsonResults.createResultWithJsonData("success", targetId, jsonOptions);
					return jsResult;

				case onPurchase:
					if (request.has("data")) {
						// data holds only the chosen offer code; the full offer is matched from
						// the available list after the switch.
						upsellingOffer.offerCode = request.getString("data");

						// remember which feature triggered the upsell
						if (request.has("feature")) {
							String nFeature = request.getString("feature");
							AppPrefs.getInstance();
							AppPrefs.setWhereToTriggerUpSell(nFeature);
						}
						if (!TextUtils.isEmpty(uiStep)) {
							AnalyticsLogger2.logOpenUpgrade(uiStep, UiAction.SELECT.name());
							PurchaseLogger.logAddToCart2(uiStep, UiAction.SELECT.name());
						}
						break;
					}
					else {
						// no offer chosen; only handled while an offer code is pending
						final boolean ftueTourComplete = AppPrefs.getInstance().getPendingOfferCode() != null
						                                 && AppPrefs.getInstance().getPendingOfferCode().length() > 0;

						if (ftueTourComplete) {
							if (!TextUtils.isEmpty(uiStep)) {
								AnalyticsLogger2.logOpenUpgrade(uiStep, UiAction.CANCEL.name());
								PurchaseLogger.logAddToCart2(uiStep, UiAction.CANCEL.name());
							}

							AppPrefs.getInstance();
							ContextManager.getInstance();
							// The current app id from ContextManager is saved to preferences
							// before the page is left.
							AppPrefs.setApplicationId(ContextManager.getAppId());
							// ROUTE trigger: the activity sets result code 4 and finishes. FTUE
							// trigger: the dashboard is launched. Any other trigger: the activity
							// just finishes.
							boolean path = uiStep != null && uiStep.equalsIgnoreCase(LogCategory.ROUTE.name());
							if (path) {
								hostActivity.setResult(4);
								hostActivity.finish();
							}
							else {
								// FTUE: launch the dashboard
								if (escapeForJs(uiStep)) {
									DashboardFragmentActivity.launchFrom(hostActivity);
								}
								else{
									hostActivity.finish();
								}

							}

						}
					}
					jsResult = JsonResults.createResult("success", targetId);
					return jsResult;

				case exitBrowser:
					// Posted with runOnUiThread so the back press happens on the UI thread,
					// whatever thread this request arrives on.
					hostActivity.runOnUiThread(new BackPressRunnable(this));
					jsResult = JsonResults.createResult("success", targetId);
					return jsResult;
				default:
					break;
			}
			try {
				// pick the available offer matching the chosen offer code
				for (TnOffer offer : offers) {
					if (offer.offerCode.equalsIgnoreCase(upsellingOffer.offerCode)) {
						upsellingOffer = offer;
					}
				}
				// The purchase-request log uses an expiry computed from now, a null context and
				// transaction, and type 0.
				Date date = TnOffer.calculateExpiryDate(upsellingOffer, System.currentTimeMillis());
				AnalyticsLogger.logSubscriptionPurchase(null, upsellingOffer.sku,
					null, upsellingOffer.offerCode, date.getTime(), 0);

			}
			catch (JSONException e) {
				Logger.log(LogPriority.debug, getClass(), "Error when send purchaseRequest log", e);
			}

			// save current offer info to the intent of current activity
			Intent callerIntent = hostActivity.getIntent();
			// The sku is written as the offer extra; the purchase case of handleRequest(String)
			// reads this extra back, so it is set before showMessage.
			callerIntent.putExtra("offer", upsellingOffer.sku);
			AppPrefs.getInstance();
			AppPrefs.setOfferCode(upsellingOffer.sku);

			// Static flag on UpSellOptionsActivity marking that a purchase has been started.
			UpSellOptionsActivity.purchaseProgressPending = true;

			showMessage(UpSellActivityAction.purchase.name());
		}
		catch (JSONException e) {
			Logger.log(LogPriority.error, getClass(), "Native service callback failed.", e);
		}
		jsResult = JsonResults.createResult("success", targetId);
		return jsResult;
	}

	/**
	 * Runs native actions named by UpSellActivityAction; valueOf throws for any other name.
	 * purchase returns an empty SignInResult on success and FAIL otherwise. syncPurchase returns
	 * UpSellManager's result. addCredential lets SessionManager fill the result.
	 */
	@Override
	public final SignInResult handleRequest(String request) {
		SignInResult result = new SignInResult();
		switch (UpSellActivityAction.valueOf(request)) {
			case activityResult:
				Intent intent = activity.getIntent();
				intent.getIntExtra("key_request_code", 0);
				intent.getIntExtra("key_result_code", 0);
				break;

			case purchase: {
				// send the purchase for the offer saved in the intent to the billing gateway
				String offerCode = activity.getIntent().getStringExtra("offer");
				TnOffer targetUpSellOffer = null;
				if (offerCode != null && offerCode.length() > 0) {
					targetUpSellOffer = UpSellManager.getInstance().findOfferByCode(offerCode);
				}

				PurchaseRequest purchaseRequest = new PurchaseRequest();
				purchaseRequest.context = ContextManager.getInstance().createServiceContext(
					"Purchase");
				purchaseRequest.sku = targetUpSellOffer.offerCode;
				AppPrefs.getInstance();
				purchaseRequest.chargeAccount = new ChargeAccount(ChargeAccountType.PTN, AppPrefs.getPhoneNumber());
				UpSellManager.getInstance();
				purchaseRequest.paymentGateway = UpSellManager.getCarrierName();
				// The expiry is computed once before the call, so the success and failure logs
				// carry the same date.
				Date date = TnOffer.calculateExpiryDate(targetUpSellOffer, System.currentTimeMillis());

				PurchaseResponse purchaseResponse;

				try {
					BillingClient.getInstance();
					purchaseResponse = BillingClient.purchase(purchaseRequest);
					// status 3112 is handled like a successful purchase
					if (purchaseResponse.status.status == BillingErrorCode.OK.value()
					    || purchaseResponse.status.status == 3112) {

						try {
							// The shared context is renamed so the log is tagged as a success; the
							// transaction is logged only when the response carries one.
							purchaseRequest.context.requestContext.requestName = "PurchaseSuccess";
							if( purchaseResponse.transaction != null )
							    AnalyticsLogger.logSubscriptionPurchase(purchaseRequest.context, targetUpSellOffer.sku,
								    purchaseResponse.transaction.transactionId, targetUpSellOffer.offerCode, date.getTime(), 0);
						}
						catch (JSONException e) {
							Logger.log(LogPriority.debug, getClass(), "Error when send purchaseRequest log", e);
						}
						// set model first, then call sync
						AppPrefs.getInstance();
						AppPrefs.setHasPurchased(true);
						AppPrefs.getInstance();
						AppPrefs.setOfferCode(targetUpSellOffer.offerCode);
						// send sync request to try to sync the previous purchase
						showMessage(UpSellActivityAction.syncPurchase.name());

					}
					else {
						try {
							purchaseRequest.context.requestContext.requestName = "PurchaseFailure";
							AnalyticsLogger.logSubscriptionPurchase(purchaseRequest.context, targetUpSellOffer.sku, null,
								targetUpSellOffer.offerCode, date.getTime(), 1);
						}
						catch (JSONException e) {
							Logger.log(LogPriority.debug, getClass(), "Error when send purchaseRequest log", e);
						}
                        // The failure keeps the gateway's status object and copies its message.
                        result.setStatus(ResultCode.FAIL, purchaseResponse.status);
                        result.message = purchaseResponse.status.message;
					}
				}
				catch (Exception e) {
					// Exceptions get a new status: a BillingException maps to Timeout and any
					// other exception to GeneralInternalError. A type 1 failure log is still
					// attempted.
					ServiceStatus status = new ServiceStatus();
                    if (e instanceof BillingException) {
                        status.status = BillingErrorCode.Timeout.value();
                    }
                    else {
                        status.status = BillingErrorCode.GeneralInternalError.value();
                    }
                    result.setStatus(ResultCode.FAIL, status);
					purchaseRequest.context.requestContext.requestName = "PurchaseFailure";
					try {
						AnalyticsLogger.logSubscriptionPurchase(purchaseRequest.context, targetUpSellOffer.sku, null,
							targetUpSellOffer.offerCode, date.getTime(), 1);
					}
					catch (JSONException e1) {
						Logger.log(LogPriority.debug, getClass(), "Error when send purchaseFailure log", e1);
					}
					Logger.log(LogPriority.debug, getClass(), "Error when purchase via billing gateway", e);
				}
			}
			break;

                // sync related, to let vm try to update the view
                case syncPurchase:
			// The SignInResult from UpSellManager replaces the empty one made above.
			result = UpSellManager.getInstance().requestSubscriptionSync();
			break;

                case addCredential:
			// SessionManager receives the result object to fill, together with the host activity.
			SessionManager.getInstance().signIn(result, hostActivity);
			break;

            default:
                break;
        }
        return result;
	}

}
