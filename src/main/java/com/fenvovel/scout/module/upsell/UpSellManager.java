/*
 * Keeps the device's subscription state in step with the billing service and derives offers, data
 * sources and feature flags from it. requestSubscriptionSync asks BillingClient for the account's
 * transactions by phone number and carrier, matches each transaction SKU against the offer list
 * held by UserProvider, splits the matches into active and expired subscriptions and stores them
 * in AppPrefs. applySubscriptionSources then takes the stored active subscription's offer, or the
 * level-0 offer when there is none, and writes its map, address, traffic and POI sources and
 * premium feature flags to AppPrefs before reapplying map and entity configuration.
 * getAvailableOffers filters the same offer list by carrier gateway and current level for display.
 * All subscription state lives in AppPrefs; the class itself holds only its singleton and the
 * carrier table.
 */
package com.fenvovel.scout.module.upsell;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.DataSourceKey;
import com.fenvovel.scout.data.vo.offer.PremiumFeature;
import com.fenvovel.scout.data.vo.offer.TnOffer;
import com.fenvovel.scout.data.vo.offer.TnPayPeriod;
import com.fenvovel.scout.data.vo.offer.TnSubscription;
import com.fenvovel.scout.module.ResultCode;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.provider.EntityManager;
import com.fenvovel.scout.provider.MapConfig;
import com.fenvovel.scout.provider.UserProvider;
import com.fenvovel.scout.service.billing.BillingClient;
import com.fenvovel.scout.service.billing.vo.BillingErrorCode;
import com.fenvovel.scout.service.billing.vo.BillingException;
import com.fenvovel.scout.service.billing.vo.ChargeAccount;
import com.fenvovel.scout.service.billing.vo.ChargeAccountType;
import com.fenvovel.scout.service.billing.vo.GetSubscriptionRequest;
import com.fenvovel.scout.service.billing.vo.GetSubscriptionResponse;
import com.fenvovel.scout.service.billing.vo.PaymentTransaction;
import com.fenvovel.scout.service.billing.vo.TransactionStatus;
import com.fenvovel.user.vo.DistributionChannel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpSellManager {
    private static UpSellManager instance;
    /**
     * Shared alias table read by getCarrierName; built once when the class loads.
     */
    private static HashMap<String, String> carrierMap = new CarrierCodeMap();
    /**
     * Normalizes the stored carrier name through CarrierCodeMap after upper-casing it. A missing,
     * empty or unknown name gives "FENVOVEL". For example, "t-mobile" becomes "TMOBILE".
     */
    public static String getCarrierName() {
        String estimatedCarrierName = null;
        estimatedCarrierName = AppPrefs.getInstance().getCarrierName();
        if(estimatedCarrierName != null && estimatedCarrierName.length() > 0
                && carrierMap.containsKey(estimatedCarrierName.toUpperCase())) {
            estimatedCarrierName = carrierMap.get(estimatedCarrierName.toUpperCase());
        } else {
            estimatedCarrierName = "FENVOVEL";
        }
        return estimatedCarrierName;
    }
    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static UpSellManager getInstance() {
        if (instance == null) {
            instance = new UpSellManager();
        }
        return instance;
    }
    private UpSellManager() {
    }
    /**
     * Only a user with a stored, non-empty user id is synced; otherwise an empty SignInResult
     * comes back without any billing call.
     */
    public final SignInResult syncSubscriptionIfNeeded() {
        String uid = AppPrefs.getInstance().getUserId();
        SignInResult result = null;
        if (uid != null && uid.length() > 0) {
            result = requestSubscriptionSync();
        } else {
            result = new SignInResult();
        }
        return result;
    }
    /**
     * Uses the active subscription's offer, or the level-0 offer when none is active, and counts
     * levels 2000 through 3000 inclusive, or exactly 4000, as paid; for example 2500 is paid, 1000
     * and 3500 are not. Requires a level-0 offer to exist when nothing is active, since offer is
     * read without a null check.
     */
    public final boolean isPaidOffer() {
        TnSubscription activeSubscription = AppPrefs.getInstance().getActiveSubscription();
        TnOffer offer = null;
        if (activeSubscription == null) {
            offer = findFreeOffer();
        } else {
            offer = activeSubscription.subscribedOffer;
        }
        return offer.level >= 2000 && offer.level <= 3000
                || offer.level == 4000;
    }
    public final SignInResult requestSubscriptionSync() {
        SignInResult result = new SignInResult();
        GetSubscriptionRequest request = new GetSubscriptionRequest();
        // Identifies the account by phone number with PTN type, and sends the normalized carrier
        // code as the payment gateway.
        request.context = ContextManager.getInstance().createServiceContext("syncSubscription");
        request.chargeAccount = new ChargeAccount();
        request.chargeAccount.type = ChargeAccountType.PTN;
        ChargeAccount chargeAccount = request.chargeAccount;
        chargeAccount.id = AppPrefs.getInstance().getPhoneNumber();
        request.paymentGateway = getCarrierName();
        try {
            GetSubscriptionResponse response = BillingClient.getInstance().getSubscription(request);
            // Only an OK status replaces the stored subscriptions; any other status leaves them as
            // they were and copies just the message.
            if (response.status.status == BillingErrorCode.OK.value()) {
                AppPrefs.getInstance().setUserId(String.valueOf(response.userId));
                ArrayList<TnOffer> offers = parseAvailableOffers();
                // Starts true and becomes false once any matched transaction's offer has a level
                // from 2000 to 2999; this range stops below 3000, unlike the one in isPaidOffer.
                boolean freeTrail = true;
                // Indexes offers by offerCode so each transaction SKU can be matched; if two
                // offers share a code, the later one wins.
                HashMap<String, TnOffer> offerIdMap = new HashMap<String, TnOffer>();
                for (TnOffer offer : offers) {
                    offerIdMap.put(offer.offerCode, offer);
                }
                long now = System.currentTimeMillis();
                ArrayList<TnSubscription> activeSubscriptions = new ArrayList<TnSubscription>();
                ArrayList<TnSubscription> expiredSubscriptions = new ArrayList<TnSubscription>();
                for (PaymentTransaction trans : response.subscriptions) {
                    // Transactions with an empty SKU, or a SKU matching no offer code, are dropped
                    // and land in neither list.
                    if (trans.sku.length() > 0) {
                        TnOffer offer = offerIdMap.get(trans.sku);
                        if (offer != null) {
                            int offerLevel = offer.level.intValue();
                            if (offerLevel >= 2000 && offerLevel < 3000) {
                                freeTrail = false;
                            }
                            // The Date round trip leaves the end time unchanged; now is refreshed
                            // for each transaction.
                            Date date = new Date(trans.endTime);
                            now = System.currentTimeMillis();
                            long endTime = date.getTime();
                            TnSubscription sub = new TnSubscription();
                            sub.subscribedOffer = offer;
                            sub.startTime = trans.startTime;
                            sub.endTime = endTime;
                            sub.updateTime = trans.updateTime;
                            sub.receipt = null;
                            sub.transaction = trans;
                            // Strictly past the end time means expired: with endTime 1000, now
                            // 1001 is expired, while now 1000 still counts as active.
                            if (now > endTime) {
                                expiredSubscriptions.add(sub);
                            } else {
                                activeSubscriptions.add(sub);
                            }
                        }
                    }
                }
                // The flag, both lists and the sync time are written together, so a successful
                // sync fully replaces what an earlier sync stored.
                AppPrefs.getInstance().setFreeTrail(freeTrail);
                AppPrefs.getInstance().saveActiveSubscriptions(activeSubscriptions);
                AppPrefs.getInstance().saveExpiredSubscriptions(expiredSubscriptions);
                AppPrefs.getInstance().setLastSyncSubscriptionTime(System.currentTimeMillis());
            } else {
                result.message
                        = response.status.message;
            }
            // Runs after both OK and error statuses, so sources are reapplied from whatever
            // subscription is stored, new or old.
            applySubscriptionSources();
            result.setStatus(ResultCode.BILLING, response.status);
        } catch (BillingException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Compares each offer's sku with the code, ignoring case, and returns the first hit, or null
     * when nothing matches or the list is empty.
     */
    public final TnOffer findOfferByCode(String offerCode) {
        TnOffer result = null;
        ArrayList<TnOffer> offers = parseAvailableOffers();
        for (TnOffer offer : offers) {
            if (offer.sku.equalsIgnoreCase(offerCode)) {
                result = offer;
                break;
            }
        }
        return result;
    }
    /**
     * Rebuilds TnOffer objects from UserProvider's JSON on every call. A missing object or key
     * gives an empty list; a JSON error is logged and keeps the offers parsed before it.
     */
    private ArrayList<TnOffer> parseAvailableOffers() {
        JSONObject result = UserProvider.getInstance().getOffers();
        ArrayList<TnOffer> availOffers = new ArrayList<TnOffer>(5);
        try {
            if(result != null && result.has("available_offers")) {
                JSONArray jsOffers = result.getJSONArray("available_offers");
                for (int i = 0; i < jsOffers.length(); i++) {
                    TnOffer offer = new TnOffer();
                    offer.fromJsonPacket(jsOffers.getJSONObject(i));
                    availOffers.add(offer);
                }
            }
        } catch (JSONException e) {
            Logger.log(LogPriority.error, getClass(), "parse offer failed");
        }
        return availOffers;
    }
    /**
     * Picks the offer the same way isPaidOffer does, and does nothing at all when that offer is
     * null.
     */
    public final void applySubscriptionSources() {
        TnSubscription subscription = AppPrefs.getInstance().getActiveSubscription();
        TnOffer offer = null;
        if (subscription == null) {
            offer = findFreeOffer();
        } else {
            offer = subscription.subscribedOffer;
        }
        if (offer != null) {
            // Map and address sources are written directly only while none is stored. A different
            // stored value is kept and the offer's value goes to the Tmp key instead. Example:
            // stored map source A and offer map source B give MapSourceTmp B, with MapSource still
            // A.
            if (AppPrefs.getInstance().getDataSource(
                    DataSourceKey.MapSource).trim().length() == 0) {
                AppPrefs.getInstance().setDataSource(DataSourceKey.MapSource,
                        offer.mapSource);
            } else if (!AppPrefs.getInstance().getDataSource(
                    DataSourceKey.MapSource).equalsIgnoreCase(offer.mapSource)) {
                AppPrefs.getInstance().setDataSource(
                        DataSourceKey.MapSourceTmp,
                        offer.mapSource);
            }
            if (AppPrefs.getInstance().getDataSource(
                    DataSourceKey.AddressSource).trim().length() == 0) {
                AppPrefs.getInstance().setDataSource(
                        DataSourceKey.AddressSource,
                        offer.addressSource);
            } else if (!AppPrefs.getInstance().getDataSource(
                    DataSourceKey.AddressSource).equalsIgnoreCase(offer.addressSource)) {
                AppPrefs.getInstance().setDataSource(
                        DataSourceKey.AddressSourceTmp, offer.addressSource);
            }
            // Traffic and POI sources, unlike map and address, are overwritten every time.
            AppPrefs.getInstance().setDataSource(DataSourceKey.TrafficSource,
                    offer.trafficSource);
            AppPrefs.getInstance().setDataSource(DataSourceKey.PoiSource,
                    offer.poiSource);
            // Each flag is true only when premiumFeatures contains the constant's name, so a
            // feature the offer lacks is switched off.
            AppPrefs.getInstance().setOfferStatus(PremiumFeature.HYBRID,
                    Boolean.valueOf(offer.premiumFeatures
                            .contains(PremiumFeature.HYBRID.name())));
            AppPrefs.getInstance().setOfferStatus(PremiumFeature.CAR_CONNECT,
                    Boolean.valueOf(offer.premiumFeatures
                            .contains(PremiumFeature.CAR_CONNECT.name())));
            AppPrefs.getInstance().setOfferStatus(PremiumFeature.MAP_TRAFFIC,
                    Boolean.valueOf(offer.premiumFeatures
                            .contains(PremiumFeature.MAP_TRAFFIC.name())));
            AppPrefs.getInstance().setOfferStatus(PremiumFeature.DSR,
                    Boolean.valueOf(offer.premiumFeatures
                            .contains(PremiumFeature.DSR.name())));
            AppPrefs.getInstance().setOfferStatus(PremiumFeature.NAVIGATION,
                    Boolean.valueOf(offer.premiumFeatures
                            .contains(PremiumFeature.NAVIGATION.name())));
            // Configuration and embedded data are reapplied only after every source and flag above
            // has been stored.
            MapConfig.getInstance().applyEmbeddedConfig();
            EntityManager.getInstance().applyEmbeddedData();
        }
    }
    /**
     * A null subscription counts as expired. With a transaction, ACTIVE status never expires and
     * any other status expires once its end time is past. Without a transaction, expiry is the
     * start time plus pay period plus grace period.
     */
    public static boolean isSubscriptionExpired(final TnSubscription subscription) {
        boolean result = true;
        if (subscription != null) {
            if (subscription.transaction != null) {
                result = false;
                if (subscription.transaction.status != TransactionStatus.ACTIVE) {
                    if (subscription.transaction.endTime < System
                            .currentTimeMillis()) {
                        result = true;
                    }
                }
            } else {
                long now = System.currentTimeMillis();
                TnPayPeriod payPeriod = subscription.subscribedOffer.payPeriod;
                TnPayPeriod gracePeriod = subscription.subscribedOffer.gracePeriod;
                Date beginDate = new Date(subscription.startTime.longValue());
                Calendar startTime = GregorianCalendar.getInstance();
                startTime.setTime(beginDate);
                // Example: a pay period of value "1" in MONTH and a grace of "3" in days move the
                // start one month and then three days forward; the subscription is expired once
                // now is later than that instant.
                startTime = addPayPeriod(payPeriod, startTime);
                startTime = addPayPeriod(gracePeriod, startTime);
                result = startTime.getTime().getTime() < now;
            }
        }
        return result;
    }
    /**
     * Returns the first offer whose level is 0, or null when none exists, the data is missing, or
     * parsing fails before one is reached.
     */
    private TnOffer findFreeOffer() {
        TnOffer result = null;
        JSONObject offers = UserProvider.getInstance().getOffers();
        try {
            if(offers != null && offers.has("available_offers")) {
                JSONArray offerList = offers.getJSONArray("available_offers");
                for (int i = 0; i < offerList.length(); i++) {
                    JSONObject offer = offerList.getJSONObject(i);
                    TnOffer tnOffer = new TnOffer();
                    tnOffer.fromJsonPacket(offer);
                    if (tnOffer.level.intValue() == 0) {
                        result = tnOffer;
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            Logger.log(LogPriority.error, getClass(), "parse offer failed");
        }
        return result;
    }
    /**
     * Changes and returns the same Calendar it is given. The value must parse as an integer, or
     * parseInt throws NumberFormatException.
     */
    private static Calendar addPayPeriod(final TnPayPeriod payPeriod, Calendar cal) {
        Integer value = Integer.parseInt(payPeriod.value);
        switch (payPeriod.unit) {
            case HOUR:
                cal.add(Calendar.HOUR, value.intValue());
                break;
            case MINUTE:
                cal.add(Calendar.MINUTE, value.intValue());
                break;
            case SECOND:
                cal.add(Calendar.SECOND, value.intValue());
                break;
            // The default sits before WEEK, but every case breaks, so only units without a case of
            // their own are added as days.
            default:
                cal.add(Calendar.DAY_OF_YEAR, value.intValue());
                break;
            case WEEK:
                cal.add(Calendar.WEEK_OF_YEAR, value.intValue());
                break;
            case MONTH:
                cal.add(Calendar.MONTH, value.intValue());
                break;
            case YEAR:
                cal.add(Calendar.YEAR, value.intValue());
                break;
        }
        return cal;
    }
    /**
     * Keeps offers whose paymentGateways include the current carrier code. With a non-basic active
     * subscription and addBasicOffer false, an offer also needs a level at least the active one's
     * and no expired same-sku subscription of equal or higher level; for example, active 2000 and
     * offer 2500 is hidden if an expired 2500 shares its sku.
     */
    public final ArrayList<TnOffer> getAvailableOffers(boolean addBasicOffer) {
        final JSONObject availableOffers = UserProvider.getInstance().getOffers();
        final TnSubscription active = AppPrefs.getInstance()
                .getActiveSubscription();
        ArrayList<TnSubscription> expiredSubs = AppPrefs.getInstance()
                .loadExpiredSubscriptions();
        ArrayList<TnOffer> availableOffersList = new ArrayList<TnOffer>(5);
        try {
            // Unlike parseAvailableOffers, this needs a non-null offers object, and a missing key
            // throws JSONException, which is logged and leaves the list as built so far.
            JSONArray offers = availableOffers.getJSONArray("available_offers");
            for (int i = 0; i < offers.length(); i++) {
                JSONObject offerItem = offers.getJSONObject(i);
                TnOffer tnOffer = new TnOffer();
                tnOffer.fromJsonPacket(offerItem);
                if (tnOffer.paymentGateways.contains(UpSellManager.getCarrierName())) {
                    // The basic plan is recognized only by its exact name, ignoring case; that
                    // plan, or addBasicOffer true, lets every gateway-matching offer through.
                    if (active != null && !addBasicOffer && !active.subscribedOffer.name.equalsIgnoreCase("Basic Free Offer")) {
                        if (active.subscribedOffer.level.intValue() <= tnOffer.level.intValue()) {
                            boolean subscribedOffer = false;
                            for (TnSubscription expired : expiredSubs) {
                                if (expired.subscribedOffer.sku.equalsIgnoreCase(tnOffer.sku)) {
                                    if (expired.subscribedOffer.level.intValue() >= tnOffer.level.intValue()) {
                                        subscribedOffer = true;
                                        break;
                                    }
                                }
                            }
                            if (!subscribedOffer) {
                                availableOffersList.add(tnOffer);
                            }
                        }
                    } else {
                        availableOffersList.add(tnOffer);
                    }
                }
            }
        } catch (JSONException e) {
            Logger.log(LogPriority.error, getClass(), "parse offer failed");
        }
        // The returned list is ignored because removeDuplicateOffers edits this list in place.
        removeDuplicateOffers(availableOffersList);
        return availableOffersList;
    }
    /**
     * Among Fenvovel offers, removes the month purchase offer when a free trial
     * is recorded, and the month promotion offer otherwise.
     */
    private static ArrayList<TnOffer> removeDuplicateOffers(ArrayList<TnOffer> offerList) {
        TnOffer promotion = null;
        TnOffer purchase = null;
        // When several offers match a branch, only the last one found is removed.
        for (TnOffer tnOffer : offerList) {
            // The free-trial flag is read again for each offer, but it does not change during the
            // loop, so only one kind of offer can be removed per call.
            if (!AppPrefs.getInstance().getFreeTrail()
                    && tnOffer.paymentProcessor == DistributionChannel.FENVOVEL
                    && tnOffer.name.equalsIgnoreCase(OfferType.month_promotion.name())) {
                promotion = tnOffer;
            } else if (AppPrefs.getInstance().getFreeTrail()
                    && tnOffer.paymentProcessor == DistributionChannel.FENVOVEL
                    && tnOffer.name.equalsIgnoreCase(OfferType.month_purchase.name())) {
                purchase = tnOffer;
            }
        }
        if(purchase != null) {
            offerList.remove(purchase);
        }
        if (promotion != null) {
            offerList.remove(promotion);
        }
        return offerList;
    }
}
