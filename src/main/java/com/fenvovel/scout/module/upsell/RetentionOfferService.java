/*
 * Bridges requests from the retention offer web page to native billing calls. The JSON
 * handleRequest decodes a service name and logs analytics. It answers option and exit requests at
 * once. For a purchase it picks the matching offer, stores its sku in the activity intent and
 * AppPrefs, and queues one RetentionAction through submitAction, chosen from the revoke and
 * purchase flags in AppPrefs. The String handleRequest runs each queued action: a purchase goes to
 * BillingClient, while revoke and cancel go through requestCancellation. Successful steps queue a
 * sync and set AppPrefs flags, and the next page request branches on those flags.
 */
package com.fenvovel.scout.module.upsell;

import android.app.Activity;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.BaseServiceResponse;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.foundation.vo.ServiceStatus;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.vo.offer.TnOffer;
import com.fenvovel.scout.data.vo.offer.TnSubscription;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.LogCategory;
import com.fenvovel.scout.log.UiAction;
import com.fenvovel.scout.log.answers.PurchaseLogger;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ResultCode;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.webview.ServiceAction;
import com.fenvovel.scout.module.webview.WebViewBridge;
import com.fenvovel.scout.service.billing.BillingClient;
import com.fenvovel.scout.service.billing.vo.BillingErrorCode;
import com.fenvovel.scout.service.billing.vo.BillingException;
import com.fenvovel.scout.service.billing.vo.CancelRequest;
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
 * The core part to retention offer, it will provide the logic to handle the native service calls from web page
 */
public final class RetentionOfferService extends WebViewBridge {
    /**
     * Used to close the screen on exitBrowser and to carry the chosen sku in its intent.
     */
    private Activity ownerActivity;

    public RetentionOfferService(ModuleActivity ownerActivity) {
        super(ownerActivity);
        this.ownerActivity = ownerActivity;
    }

    @Override
    public final JSONObject handleRequest(JSONObject requestJSON, ResponseCallback callback) {
        // Starts at 0, so a null request, or a "serviceId" that cannot be read, is answered with
        // id 0.
        int serviceId = 0;
        try {
            if (requestJSON == null) {
                return JsonResults.createResult("fail", serviceId);
            }
            serviceId = requestJSON.getInt("serviceId");
            String serviceName = requestJSON.getString("service");
            Logger.log(LogPriority.info, this.getClass(), "Native service request name: " + serviceName);
            // A name that is not a ServiceAction constant makes valueOf throw
            // IllegalArgumentException, which this method does not catch.
            ServiceAction serviceAction = ServiceAction.valueOf(serviceName);
            TnOffer actionOfferSelected = new TnOffer();
            ArrayList<TnOffer> availableOfferArrayList = UpSellManager.getInstance().getAvailableOffers(true);

            // Only onNoThanks, exitBrowser and getPurchaseOptions return early; onPurchase and
            // every other action fall through to the purchase flow below.
            switch (serviceAction) {
                case onPurchase:
                    if (requestJSON.has("data")) {
                        actionOfferSelected.offerCode = requestJSON.getString("data");
                        if (requestJSON.has("feature")) {
                            requestJSON.getString("feature");
                        }
                        AnalyticsLogger2.logOpenUpgrade(LogCategory.RETENTION.name(), UiAction.SELECT.name());
                        PurchaseLogger.logAddToCart2(LogCategory.RETENTION.name(), UiAction.SELECT.name());
                    }
                    break;

                case onNoThanks:
                    // When clicking No Thanks, the subscription will be cancelled
                    AnalyticsLogger2.logOpenUpgrade(LogCategory.RETENTION.name(), UiAction.CANCEL.name());
                    PurchaseLogger.logAddToCart2(LogCategory.RETENTION.name(), UiAction.CANCEL.name());
                    //Validate Revoke status
                    if (!AppPrefs.getInstance().isRevokeSuccess()) {
                        AppPrefs.getInstance().clearCancellationType();
                        submitAction(RetentionAction.cancelSubscription.name());
                    }
                    return JsonResults.createResult("success", serviceId);
                case exitBrowser:
                    ownerActivity.finish();
                    return JsonResults.createResult("success", serviceId);
                case getPurchaseOptions:
                    // The same options object goes to the event dispatcher listeners and back to
                    // the page as the reply data.
                    JSONObject offerObj = buildOfferOptions(availableOfferArrayList);
                    UpSellEventDispatcher.getInstance().dispatchEvent("updateOptions", offerObj);
                    return JsonResults.createResultWithJsonData("success", serviceId, offerObj);
                default:
                    break;
            }

            // When clicking on any of the offer,it should launch the purchase flow.
            try {
                // Matches codes case-insensitively and keeps the last match; if none matches, the
                // placeholder offer stays, carrying only the code sent by the page.
                for (TnOffer offer : availableOfferArrayList) {
                    if (offer.offerCode.equalsIgnoreCase(actionOfferSelected.offerCode)) {
                        actionOfferSelected = offer;
                    }
                }

                // log the purchase request
                Date expiryDate = TnOffer.calculateExpiryDate(actionOfferSelected, System.currentTimeMillis());
                // The expiry is computed from the current time and logged as a conclude action.
                // Only a JSONException from logging is caught, so the purchase still goes ahead
                // when logging fails.
                AnalyticsLogger.logSubscriptionPurchase(null, actionOfferSelected.sku, null, actionOfferSelected.offerCode, expiryDate.getTime(),
                        SubscriptionAction.conclude.ordinal());
            } catch (JSONException e) {
                Logger.log(LogPriority.debug, this.getClass(), "Error when send purchaseRequest log", e);
            }

            // The purchaseRetentionOffer branch of the other handleRequest reads this "offer"
            // extra back to find the offer to buy.
            ownerActivity.getIntent().putExtra("offer", actionOfferSelected.sku);
            AppPrefs.getInstance().setOfferCode(actionOfferSelected.sku);
            // Resets the activity's shared purchase state so the new attempt starts with no
            // retries counted.
            RetentionOfferActivity.purchaseInProgress = false;
            RetentionOfferActivity.retryCount = 0;
            //If revoke subscription is successfully done no need to call again to revoke subscription again
            if (!AppPrefs.getInstance().isRevokeSuccess()) {
                //revoke subscription
                AppPrefs.getInstance().setCancellationType(SubscriptionAction.revoke.name());
                // requestCancellation reads back the "revoke" type stored just above; on success
                // it sets revokeSuccess, so the next purchase request skips this branch.
                submitAction(RetentionAction.revokeSubscription.name());
            } else if (AppPrefs.getInstance().isPurchaseSuccess()) {
                // Once revoke and purchase have both succeeded, only a sync is needed.
                submitAction(RetentionAction.syncPurchase.name());
            } else {
                //purchase
                submitAction(RetentionAction.purchaseRetentionOffer.name());
            }
        } catch (JSONException e) {
            // A JSON error is logged, and the page still gets a success reply with whatever
            // serviceId was read.
            Logger.log(LogPriority.error, this.getClass(), "Native service callback failed.", e);
        }
        return JsonResults.createResult("success", serviceId);
    }

    /**
     * Build the json object according to the offer list
     */
    private static JSONObject buildOfferOptions(ArrayList<TnOffer> offerList) {
        // For example, two offers give
        // {"isFreeTrial":false,"offers":[{offer_code,offer_name,offer_price},{…}]}. An empty list
        // gives an empty "offers" array, and a null list leaves the "offers" key out.
        JSONObject result = new JSONObject();
        JSONObject tmpObj;
        JSONArray tmpArray = new JSONArray();
        try {
            result.put("isFreeTrial", false);
            if (offerList != null) {
                for (TnOffer offer : offerList) {
                    tmpObj = new JSONObject();
                    tmpObj.put("offer_code", offer.offerCode);
                    tmpObj.put("offer_name", offer.description);
                    tmpObj.put("offer_price", offer.price.value);
                    tmpArray.put(tmpObj);
                }
                result.put("offers", tmpArray);
            }
        } catch (JSONException e) {
            // On a JSON error the object built so far is returned.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Handle the retention offer native service call which FE want.
     */
    @Override
    public final SignInResult handleRequest(String serviceId) {
        // Success paths return this result unchanged, and failure paths set an error status on it.
        // Cancel and sync replace it with the result of their own call.
        SignInResult result = new SignInResult();
        // The names reaching here are the RetentionAction names passed to submitAction elsewhere
        // in this class.
        switch (RetentionAction.valueOf(serviceId)) {
            case purchaseRetentionOffer:
                // Reads the sku that the JSON handleRequest stored in the intent.
                String selectedOfferCode = activity.getIntent().getStringExtra("offer");
                TnOffer selectedOffer = null;
                if (selectedOfferCode != null && selectedOfferCode.length() > 0) {
					selectedOffer = UpSellManager.getInstance().findOfferByCode(selectedOfferCode);
                }

                PurchaseRequest request = new PurchaseRequest();
                // The context starts as "Purchase" and is renamed to PurchaseSuccess or
                // PurchaseFailure before each analytics call, so the logged event shows the
                // outcome.
                request.context = ContextManager.getInstance().createServiceContext("Purchase");
                request.sku = selectedOffer.offerCode;


                // Bills the stored phone number through the gateway named by the carrier, the same
                // way requestCancellation does.
                request.chargeAccount = new ChargeAccount(ChargeAccountType.PTN, AppPrefs.getInstance().getPhoneNumber());
                request.paymentGateway = UpSellManager.getInstance().getCarrierName();

                // Computed once before the billing call, so the success and failure logs report
                // the same expiry.
                Date expiryDate = TnOffer.calculateExpiryDate(selectedOffer, System.currentTimeMillis());
                try {
                    PurchaseResponse response = BillingClient.getInstance().purchase(request);
                    // status 3112 is handled like a successful purchase
                    if (response.status.status == BillingErrorCode.OK.value() ||
                            response.status.status == 3112) {
                        // The transaction id is logged only when the response carries a
                        // transaction.
                        try {
                            request.context.requestContext.requestName = "PurchaseSuccess";
                            if (response.transaction != null) {
                                AnalyticsLogger.logSubscriptionPurchase(request.context, selectedOffer.sku, response.transaction
                                        .transactionId, selectedOffer.offerCode, expiryDate.getTime(), SubscriptionAction.conclude.ordinal());
                            }
                        } catch (JSONException e) {
                            Logger.log(LogPriority.debug, this.getClass(), "Error when send purchaseRequest log", e);
                        }
                        //update has purchase flag
                        AppPrefs.getInstance().setHasPurchased(true);
                        // These flags make the next page request take the sync branch instead of
                        // buying again.
                        AppPrefs.getInstance().setPurchaseSuccess();
                        AppPrefs.getInstance().setOfferCode(selectedOffer.offerCode);
                        submitAction(RetentionAction.syncPurchase.name());
                    } else {
                        // log the error
                        try {
                            request.context.requestContext.requestName = "PurchaseFailure";
                            AnalyticsLogger.logSubscriptionPurchase(request.context, selectedOffer.sku, null, selectedOffer.offerCode, expiryDate
                                    .getTime(), 1);
                        } catch (JSONException e) {
                            Logger.log(LogPriority.debug, this.getClass(), "Error when send purchaseRequest log", e);
                        }
                        // Passes the billing status and its message on to the caller.
                        result.setStatus(ResultCode.error, response.status);
                        result.message = response.status.message;

                    }
                } catch (Exception e) {
                    // A BillingException is reported as Timeout and any other exception as
                    // GeneralInternalError. Unlike requestCancellation, no message is set here.
                    ServiceStatus responseStatus = new ServiceStatus();
                    if (e instanceof BillingException) {
                        responseStatus.status = BillingErrorCode.Timeout.value();
                    } else {
                        responseStatus.status = BillingErrorCode.GeneralInternalError.value();
                    }
                    result.setStatus(ResultCode.error, responseStatus);

                    // log the error
                    try {
                        request.context.requestContext.requestName = "PurchaseFailure";
                        AnalyticsLogger.logSubscriptionPurchase(request.context, selectedOffer.sku, null, selectedOffer.offerCode, expiryDate
                                .getTime(), 1);
                    } catch (JSONException ex) {
                        Logger.log(LogPriority.debug, this.getClass(), "Error when send purchaseFailure log", ex);
                    }

                    Logger.log(LogPriority.debug, this.getClass(), "Error when purchase via billing gateway", e);
                }

                break;
            case revokeSubscription:
            // Both actions send the same request; the type stored in AppPrefs tells the billing
            // server which one it is.
            case cancelSubscription:
                TnSubscription tnSubscription = AppPrefs.getInstance().getActiveSubscription();
                String cancellationType = AppPrefs.getInstance().getCancellationType();
                result = requestCancellation(tnSubscription, cancellationType);
                break;
            case syncPurchase:
                // Sync returns the manager's own result instead of the default one.
                result = UpSellManager.getInstance().requestSubscriptionSync();
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Request the billing server to cancel or revoke the subscription
     *
     * @param tnSubscription the subscription to cancel
     * @param cancelType the cancellation type
     */

    private SignInResult requestCancellation(TnSubscription tnSubscription, String cancelType) {
        // Needs an active subscription that has both a subscribed offer and a transaction, since
        // the sku and transaction id come from them.
        CancelRequest request = new CancelRequest();
        // The context is kept in a local so the cancellation log below can reuse it.
        ServiceContext context = request.context = ContextManager.getInstance().createServiceContext("PurchaseCancelled");
        request.sku = tnSubscription.subscribedOffer.offerCode;

        request.chargeAccount = new ChargeAccount(ChargeAccountType.PTN, AppPrefs.getInstance().getPhoneNumber());
        request.paymentGateway = UpSellManager.getInstance().getCarrierName();
        request.transactionId = tnSubscription.transaction.transactionId;
        request.cancellationType = cancelType;
        SignInResult result;
        try {
            BaseServiceResponse response = BillingClient.getInstance().cancel(request);
            // The revoke flag becomes true only for a type equal to "revoke", ignoring case; any
            // other type sets it false, so a plain cancel clears an earlier revoke success.
            if (response.status.status == BillingErrorCode.OK.value()) {

                //If cancellation type is revoke then set revokeSuccess to true
                if (cancelType.equalsIgnoreCase(SubscriptionAction.revoke.name())) {
                    AppPrefs.getInstance().setRevokeSuccess(true);
                } else {
                    AppPrefs.getInstance().setRevokeSuccess(false);
                }
                // A sync is queued after any successful cancel or revoke, before the log below
                // runs.
                submitAction(RetentionAction.syncPurchase.name());
                TnOffer offer = tnSubscription.subscribedOffer;
                // send purchase cancellation log
                try {
                    // Logged with action code 2 and the subscription's end time as the expiry.
                    AnalyticsLogger.logSubscriptionPurchase(context, offer.sku, tnSubscription.transaction.transactionId, offer.offerCode, tnSubscription.endTime.longValue(), 2);
                    AppPrefs.getInstance().setOfferCode(offer.offerCode);
                } catch (JSONException jsonException) {
                    Logger.log(LogPriority.error, this.getClass(), "cancelSubscription", jsonException);
                }
                result = new SignInResult();
            } else {
                result = new SignInResult();
                result.setStatus(ResultCode.error, response.status);
                result.message = response.status.message;
            }
        } catch (BillingException e) {
            ServiceStatus responseStatus = new ServiceStatus();
            responseStatus.status = BillingErrorCode.Timeout.value();
            result = new SignInResult();
            result.setStatus(ResultCode.error, responseStatus);
            result.message = getString(R.string.commonNetworkError);
        }

        return result;
    }
}
