/*
 * Handles string requests for the upsell module by SubscriptionOperation name. A cancel request
 * reads the active subscription and cancellation type from AppPrefs. It builds a billing
 * CancelRequest from them and sends it through BillingClient. A sync request is handed to
 * UpSellManager. After a cancel, the outcome is logged to analytics. On success the module is
 * asked to show a sync message and the cancelled offer code is saved. Failures come back as a
 * SignInResult with ResultCode.FAIL and a service status. A BillingException is reported as a
 * timeout with the common network-error text.
 */
package com.fenvovel.scout.module.upsell;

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
import com.fenvovel.scout.log.Analytics;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.ResultStatus;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.ResultCode;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.service.billing.BillingClient;
import com.fenvovel.scout.service.billing.vo.BillingErrorCode;
import com.fenvovel.scout.service.billing.vo.BillingException;
import com.fenvovel.scout.service.billing.vo.CancelRequest;
import com.fenvovel.scout.service.billing.vo.ChargeAccount;
import com.fenvovel.scout.service.billing.vo.ChargeAccountType;

import org.json.JSONException;

public final class UpSellBillingModule extends ModulePresenter {

    /**
     * Same activity that is passed to the ModulePresenter constructor.
     */
    ModuleActivity moduleActivity;

    public UpSellBillingModule(ModuleActivity moduleActivity) {
        super(moduleActivity);
        this.moduleActivity = moduleActivity;
    }

    @Override
    public final SignInResult handleRequest(final String request) {
        SignInResult result = new SignInResult();
        // valueOf throws IllegalArgumentException for a name that is not a SubscriptionOperation
        // constant; constants without a case fall to default and return the empty SignInResult
        // made above.
        switch (SubscriptionOperation.valueOf(request)) {
            case cancelSubscription:
                AppPrefs.getInstance();
                TnSubscription currentSubscription = AppPrefs.getActiveSubscription();

                AppPrefs.getInstance();
                String type = AppPrefs.getCancellationType();

                // The cancellation type read from preferences becomes the request's
                // cancellationType.
                result = cancelSubscription(currentSubscription, type);
                break;
            case syncPurchase:
                result = UpSellManager.getInstance().requestSubscriptionSync();
                break;

            default:
                break;
        }
        return result;
    }

    /**
     * Builds and sends a cancel request for subscription s, with byWho as the cancellation type.
     * It reads s.subscribedOffer and s.transaction, so both must be set. It returns an empty
     * SignInResult on success, or one holding FAIL with a status and message otherwise.
     */
    private SignInResult cancelSubscription(TnSubscription s, String byWho) {
        SignInResult result;
        CancelRequest cancelRequest = new CancelRequest();
        // This context goes into the cancel request and is reused for the subscription log written
        // after a successful cancel.
        ServiceContext context = ContextManager.getInstance().createServiceContext("PurchaseCancelled");
        cancelRequest.context = context;
        cancelRequest.sku = s.subscribedOffer.offerCode;
        AppPrefs.getInstance();
        cancelRequest.chargeAccount = new ChargeAccount(ChargeAccountType.PTN, AppPrefs.getPhoneNumber());
        UpSellManager.getInstance();
        cancelRequest.paymentGateway = UpSellManager.getCarrierName();
        cancelRequest.transactionId = s.transaction.transactionId;

        cancelRequest.cancellationType = byWho;

        try {
            BillingClient.getInstance();
            BaseServiceResponse response = BillingClient.cancel(cancelRequest);
            // Only a status equal to BillingErrorCode.OK counts as success; any other status is
            // passed back unchanged as the failure status.
            if (response.status.status == BillingErrorCode.OK.value()) {
                result = new SignInResult();
                AnalyticsLogger2.logPlanCancelWithReason(
                    Analytics.ConfirmAction.CONFIRM.name(),
                    ResultStatus.SUCCESS.name());

                // send sync request to try to sync the previous purchase
                showMessage(SubscriptionOperation.syncPurchase.name());
                // The subscription is logged with s.endTime as the date and a type argument of 2.
                // A JSONException here skips the rest of the logging and the offer-code save, but
                // the cancel still returns success.
                TnOffer o = s.subscribedOffer;
                try {
                    AnalyticsLogger
                        .logSubscriptionPurchase(context, o.sku, s.transaction.transactionId, o.offerCode,
                            s.endTime, 2);
                    AppPrefs.getInstance();
                    AppPrefs.setOfferCode(o.offerCode);
                }
                catch (JSONException e) {
                    Logger.log(LogPriority.error, getClass(), "cancelSubscription", e);
                }
            }
            else {
                AnalyticsLogger2.logPlanCancelWithReason(Analytics.ConfirmAction.CONFIRM.name(),
                    ResultStatus.FAIL.name());
                result = new SignInResult();
                // The failure keeps the server's status object, and the message is copied from
                // that status.
                result.setStatus(ResultCode.FAIL, response.status);
                result.message = response.status.message;
            }
        }
        catch (BillingException e) {
            AnalyticsLogger2.logPlanCancelWithReason(Analytics.ConfirmAction.CONFIRM.name(),
                ResultStatus.FAIL.name());

            // Any BillingException gets a new status set to the Timeout code, whatever its cause,
            // with the localized network-error string as the message.
            ServiceStatus status = new ServiceStatus();
            status.status = BillingErrorCode.Timeout.value();
            result = new SignInResult();
            result.setStatus(ResultCode.FAIL, status);
            result.message = getString(R.string.commonNetworkException);
        }
        return result;
    }
}
