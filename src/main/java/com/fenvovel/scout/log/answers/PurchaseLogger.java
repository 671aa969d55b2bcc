/*
 * Reports purchase and add-to-cart events to Crashlytics Answers. logPurchase2 builds a
 * PurchaseEvent: on success it reads the active subscription's offer from AppPrefs and derives the
 * item name from the pay period unit, the item type from the offer level, the id from the offer
 * code and the price from the price string. On failure it attaches only the stored offer code.
 * Both paths set the currency and the success flag before logging. logAddToCart2 forwards only the
 * non-empty name and type.
 */
package com.fenvovel.scout.log.answers;

import android.text.TextUtils;

import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.PurchaseEvent;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.vo.offer.TnOffer;
import com.fenvovel.scout.data.vo.offer.TnPayPeriod;
import com.fenvovel.scout.data.vo.offer.TnSubscription;
import com.fenvovel.scout.log.LicenseType;
import com.fenvovel.scout.log.SubscriptionPeriod;

import java.math.BigDecimal;
import java.util.Currency;

public final class PurchaseLogger {

    // log purchase for answers
    public static void logPurchase2(boolean paySuccess) {
        PurchaseEvent purchaseEvent = new PurchaseEvent();
        if (paySuccess) {
            TnSubscription subscription = AppPrefs.getInstance().getActiveSubscription();
            // With no active subscription or offer, the method returns and nothing is logged, even
            // though the payment succeeded.
            if (subscription == null) {
                return;
            }

            TnOffer tnOffer = subscription.subscribedOffer;
            if (tnOffer == null) {
                return;
            }

            // set item name
            String itemName = "";
            // A null pay period leaves the item name empty.
            TnPayPeriod tnPayPeriod = tnOffer.payPeriod;
            if (tnPayPeriod != null) {
                switch (tnPayPeriod.unit) {
                    case DAY:
                        itemName = SubscriptionPeriod.DAILY.name();
                        break;
                    case MONTH:
                        itemName = SubscriptionPeriod.MONTHLY.name();
                        break;
                    case YEAR:
                        itemName = SubscriptionPeriod.ANNUAL.name();
                        break;
                }
            }

            double price = 0;
            String priceValue = tnOffer.price.value;
            // A null or empty price string keeps the price at 0; for example "4.99" becomes 4.99.
            if (!TextUtils.isEmpty(priceValue)) {
                price = Double.valueOf(priceValue);
            }

            // set item type
            String itemType = LicenseType.FREE.name();
            // Levels other than 0, 2000 and 3000 keep the FREE default.
            if (tnOffer.level == 0) {
                itemType = LicenseType.FREE.name();
            } else if (tnOffer.level == 2000) {
                itemType = LicenseType.PROMO.name();
            } else if (tnOffer.level == 3000) {
                itemType = LicenseType.PAID.name();
            }
            purchaseEvent.putItemType(itemType);
            purchaseEvent.putItemName(itemName);
            if (!TextUtils.isEmpty(tnOffer.offerCode)) {
                purchaseEvent.putItemId(tnOffer.offerCode);
            }
            purchaseEvent.putItemPrice(BigDecimal.valueOf(price));
        } else {
            // On the failure path, the event gets no name, type or price, only the offer code if
            // one is stored.
            if (!TextUtils.isEmpty(AppPrefs.getInstance().getOfferCode())) {
                String offerCode = AppPrefs.getInstance().getOfferCode();
                purchaseEvent.putItemId(offerCode);
            }
        }

        // The currency is USD for every event, whatever the offer.
        purchaseEvent.putCurrency(Currency.getInstance("USD"));
        purchaseEvent.putSuccess(paySuccess);
        Answers.getInstance().logPurchase(purchaseEvent);
    }

    // log addToCart for answers
    public static void logAddToCart2(String itemName, String itemType) {
        AddToCartEvent addToCartEvent = new AddToCartEvent();

        // Null or empty values are skipped, so the event carries only the attributes that were
        // given.
        if (!TextUtils.isEmpty(itemName)) {
            addToCartEvent.putItemName(itemName);
        }

        if (!TextUtils.isEmpty(itemType)) {
            addToCartEvent.putItemType(itemType);
        }

        Answers.getInstance().logAddToCart(addToCartEvent);
    }
}
