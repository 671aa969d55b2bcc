/*
 * Shows the active subscription's plan length, price and status, and lets a user on a recurring
 * charge cancel it. onCreate fills the views from the active subscription stored in AppPrefs. The
 * cancel button opens a confirm dialog. A positive answer either sends eligible isAttCarrier users
 * to RetentionOfferActivity or runs cancelSubscription through the UpSellBillingModule presenter.
 * A successful sync shows a thank-you dialog that finishes the screen when answered, while a
 * failed sync or cancel finishes it at once.
 */
package com.fenvovel.scout.module.upsell;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.vo.offer.ChargeType;
import com.fenvovel.scout.data.vo.offer.TnOffer;
import com.fenvovel.scout.data.vo.offer.TnPayPeriod;
import com.fenvovel.scout.data.vo.offer.TnSubscription;
import com.fenvovel.scout.log.Analytics;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.LogCategory;
import com.fenvovel.scout.log.UiAction;
import com.fenvovel.scout.log.answers.PurchaseLogger;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.provider.UserProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionStatusActivity extends ModuleActivity {

  /**
   * Both fields are written by isRetentionOfferEligible. If its JSON parsing fails they keep their
   * earlier values, which start at 0, so the time test there then passes for a month offer.
   */
  private long minUsageEndMillis;
  private long offerAvailableMillis;

  public static boolean startSubscriptionStatus(Activity context) {

      context.startActivity(createIntent(context, SubscriptionStatusActivity.class));
      return true;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.subscription_status);
    TnSubscription activeSubscription = AppPrefs.getInstance().getActiveSubscription();
    // With no active subscription, the layout is shown without any filled-in values.
    if (activeSubscription != null) {
      String receiptStatus = "";
      Button cancelBtn = (Button) findViewById(R.id.cancel_button);
      TextView subscriptionDesc = (TextView) findViewById(R.id.subscription_desc);
      TextView subscriptionStatus = (TextView) findViewById(R.id.subscription_status);
      TextView subscriptionPrice = (TextView) findViewById(R.id.subscription_price);
      TextView subCancelDesc = (TextView) findViewById(R.id.subscriptionCancel_desc);
      if (subscriptionDesc != null) {
        subscriptionDesc.setText(R.string.ScoutPlusTitle);
        if (activeSubscription.subscribedOffer.payPeriod != null) {
            TnPayPeriod period = activeSubscription.subscribedOffer.payPeriod;
            if (period != null) {
                // period.value must be an integer string. The unit name is lowercased and gets an
                // "s" when value exceeds 1, so value "3" yields "3 " plus the plural unit, while
                // "1" stays singular.
                int value = Integer.parseInt(period.value);
                String unit = period.unit.name().toLowerCase();
                if (value > 1) {
                    unit += "s";
                }
                subscriptionDesc.setText(getString(R.string.ScoutPlusTitle, value + " " + unit));
            }
        }
      }
      String	currency = "";
      String	amount = "";

      try {
        // The status comes from the receipt's additionalInfo JSON when a receipt exists, otherwise
        // from the transaction status name. A receipt without receipt_status leaves the status
        // empty, which falls into the non-active branch.
        if (activeSubscription.receipt != null) {
          if (activeSubscription.receipt.additionalInfo.has("receipt_status")) {
            receiptStatus = activeSubscription.receipt.additionalInfo.getString("receipt_status");
          }
        } else {
          receiptStatus = activeSubscription.transaction.status.name();
        }
        currency = activeSubscription.subscribedOffer.price.isoCode;
        amount = activeSubscription.subscribedOffer.price.value;

        if (receiptStatus != null && receiptStatus.equals("ACTIVE")) {
          subscriptionPrice.setVisibility(View.VISIBLE);
          // amount is a decimal string, and any zero value such as "0.00" shows the free text.
          // Otherwise the ISO code is joined directly to the amount, e.g. "USD" and "9.99" give
          // "USD9.99".
          if(Float.parseFloat(amount) == 0){
            subscriptionStatus.setText(R.string.ScoutforFree);
          } else {
            subscriptionStatus.setText(currency + amount);
          }

          ChargeType payMentType = activeSubscription.subscribedOffer.paymentType;
          // Only the two recurring charge types can be cancelled here. For isAttCarrier users, the
          // cancel description follows the button's visibility.
          if (payMentType == ChargeType.EXTERNAL_RECURRING_CHARGE || payMentType == ChargeType.RECURRING_CHARGE) {
            cancelBtn.setVisibility(View.VISIBLE);
            if (AppPrefs.getInstance().isAttCarrier()) {
              subCancelDesc.setVisibility(View.VISIBLE);
            }
          } else {
            cancelBtn.setVisibility(View.INVISIBLE);
            if (AppPrefs.getInstance().isAttCarrier()) {
              subCancelDesc.setVisibility(View.INVISIBLE);
            }
          }
        } else {
          // Any non-active status shows the end date: endTime in epoch milliseconds, formatted as
          // MM-dd-yyyy in the default time zone. The cancel button is hidden and the price moves
          // to its own line.
          DateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy");
          Date date = new Date(activeSubscription.endTime);
          if (subscriptionStatus != null && activeSubscription.subscribedOffer != null) {
            subscriptionStatus.setText(getString(R.string.SubscriptionDescription, simpleDateFormat.format(date)));
          }
          cancelBtn.setVisibility(View.INVISIBLE);
          subscriptionPrice.setVisibility(View.VISIBLE);
          subscriptionPrice.setText(getString(R.string.price, currency + amount));
        }
      } catch (JSONException e) {
        // Only a JSONException from reading the receipt is caught here; views already set before
        // it stay as they are.
        e.printStackTrace();
      }
    }
  }

  @Override
  protected final ModulePresenter createPresenter() {
    return new UpSellBillingModule(this);
  }

  @Override
  protected final void onClickDelegate(View clickedView) {

    switch (clickedView.getId()) {
      case R.id.cancel_button:
        AnalyticsLogger2.logPlanCancel(Analytics.ConfirmAction.CLICK.name());
        // This literal id must match the one onDialogResult checks for the cancel confirmation.
        showConfirmDialog("2131296370", R.string.SubScriptionConfirm, new int[]{
          R.string.commonYes, R.string.commonNo}, true);
        break;
      default:
        break;
    }

  }

  @Override
  protected final void onDialogResult(String messageId, int id) {

    TnSubscription activeSubscription = AppPrefs.getInstance().getActiveSubscription();
    // A positive answer on the cancel confirmation first marks a retention-offer subscription as
    // cancelled retention, which blocks the redirect below.
    if (messageId.equals("2131296370") && id == Dialog.BUTTON_POSITIVE) {
      if (activeSubscription.subscribedOffer.name.equalsIgnoreCase(OfferType.retention_offer.name())) {
          AppPrefs.getInstance().setCanceledRetention();
      }
      // offer the retention deal instead of cancelling when eligible
      if (AppPrefs.getInstance().isAttCarrier()) {
        // The redirect needs four things: the carrier check, no earlier cancelled retention, no
        // earlier retention offer, and eligibility. It sets retentionOffer so it happens once,
        // resets revokeSuccess, and returns without cancelling.
        if (!AppPrefs.getInstance().isCanceledRetention() && !AppPrefs.getInstance().isRetentionOffer() && isRetentionOfferEligible()) {
          getIntent().putExtra(IntentExtraKey.openUpgradeTrigger.name(), LogCategory.RETENTION.name());
          AnalyticsLogger2.logOpenUpgrade(LogCategory.RETENTION.name(), UiAction.POPUP.name());
          PurchaseLogger.logAddToCart2(LogCategory.RETENTION.name(), UiAction.POPUP.name());
          AppPrefs.getInstance().setRetentionOffer(true);
          AppPrefs.getInstance().setRevokeSuccess(false);
          RetentionOfferActivity.startRetentionOffer(SubscriptionStatusActivity.this);
          return;
        }
      }
      performAction(SubscriptionOperation.cancelSubscription.name());
    } else if (messageId.equals("confirmDialog")) {
      SubscriptionStatusActivity.this.finish();
    } else {
      AnalyticsLogger2.logPlanCancel(Analytics.ConfirmAction.BACK.name());
    }
  }

  @Override
  protected final boolean onActionStarted(String actionName) {
    switch (SubscriptionOperation.valueOf(actionName)) {
      case cancelSubscription:
        showProgress("progressDialog", getString(R.string.cancelling), false);
        break;
      default:
        break;
    }
    return true;
  }

  @Override
  protected final void onActionSucceeded(String actionName) {
    switch (SubscriptionOperation.valueOf(actionName)) {
      // Only a successful sync is handled. Both branches hide the progress and show the same
      // thank-you dialog, and a retention offer also records the cancelled retention.
      case syncPurchase:
        TnSubscription activeSubscription = AppPrefs.getInstance().getActiveSubscription();
        if (activeSubscription != null) {
          String offerCode = activeSubscription.subscribedOffer.offerCode;
          if (!TextUtils.isEmpty(offerCode)) {
            TnOffer offer = UpSellManager.getInstance().findOfferByCode(offerCode);
            if (!TextUtils.isEmpty(offer.name) && offer.name.equalsIgnoreCase(OfferType.retention_offer.name())) {
              hideProgress("progressDialog");
              AppPrefs.getInstance().setCanceledRetention();
              showDialog("confirmDialog", getString(R.string.ThankYouTitle), R.string.ThankYouTitle, getString(R.string.SubScriptionSuccess), R.string.SubScriptionSuccess, new int[]{
                      R.string.commonOk}, true);
            } else {
              hideProgress("progressDialog");
              showDialog("confirmDialog", getString(R.string.ThankYouTitle), R.string.ThankYouTitle, getString(R.string.SubScriptionSuccess), R.string.SubScriptionSuccess, new int[]{
                      R.string.commonOk}, true);
            }
          }
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected final void onActionFailed(String actionName) {
    switch (SubscriptionOperation.valueOf(actionName)) {
      // syncPurchase falls through, so either failure hides the progress and closes the screen.
      case syncPurchase:

      case cancelSubscription:
        hideProgress("progressDialog");
        SubscriptionStatusActivity.this.finish();
        break;
      default:
        break;
    }
  }

  @Override
  public final boolean hasKey(String actionName) {
    // Only cancelSubscription is claimed, and only when the superclass also claims it.
    return SubscriptionOperation.cancelSubscription.name().equals(actionName) && super.hasKey(actionName);
  }

  private boolean isRetentionOfferEligible(){
    TnSubscription activeSubscription = AppPrefs.getInstance().getActiveSubscription();
    // Minimum usage is counted from startTime and the post-cancel availability window from
    // updateTime. Each is advanced by its period through TnOffer.addPeriod.
    long startTime = activeSubscription.startTime;
    long updateTime = activeSubscription.updateTime;
    JSONObject obj = UserProvider.getInstance().getOffers();
    try {
      JSONObject retentionOfferOption = obj.getJSONObject("retention_offer_option");
      TnPayPeriod usagePeriod = new TnPayPeriod();
      usagePeriod.fromJsonPacket(retentionOfferOption.getJSONObject("minimum_usage_time_to_take_offer"));
      TnPayPeriod offerAvailablePeriod = new TnPayPeriod();
      offerAvailablePeriod.fromJsonPacket(retentionOfferOption.getJSONObject("offer_available_time_after_cancel"));

      GregorianCalendar usageCalendar = new GregorianCalendar();
      usageCalendar.setTimeInMillis(startTime);
      TnOffer.addPeriod(usageCalendar, usagePeriod.unit, usagePeriod.value);
      minUsageEndMillis = usageCalendar.getTimeInMillis();

      GregorianCalendar offerCalendar = new GregorianCalendar();
      offerCalendar.setTimeInMillis(updateTime);
      TnOffer.addPeriod(offerCalendar, offerAvailablePeriod.unit, offerAvailablePeriod.value);
      offerAvailableMillis = offerCalendar.getTimeInMillis();
    } catch (JSONException e) {
      Logger.log(LogPriority.warn, getClass(), "retention offer option JSONException", e);
    }

    String offerCode = activeSubscription.subscribedOffer.offerCode;
    TnOffer offerByCode = UpSellManager.getInstance().findOfferByCode(offerCode);
    // Eligibility needs three things: the current offer must be found, it must be named
    // month_purchase or month_promotion, and the current time must be past minUsageEndMillis.
    // Example: with start time T and a minimum usage period of value 2 in months, the offer
    // qualifies only after T plus 2 months.
    return offerByCode != null
            && ((offerByCode.name.equals("month_purchase") && System.currentTimeMillis() > minUsageEndMillis)
            || (offerByCode.name.equals("month_promotion") && System.currentTimeMillis() > minUsageEndMillis));
  }
}
