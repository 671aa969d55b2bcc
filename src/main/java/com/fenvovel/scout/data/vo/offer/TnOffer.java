/*
 * Models a purchasable offer and converts it to and from JSON under snake_case keys, with nested
 * TnPayPeriod and OfferPrice objects for the periods and the price. fromJsonPacket reads every key
 * that toJsonPacket writes, and enum fields travel as their constant names so valueOf can turn
 * them back into constants. The static calculateExpiryDate turns an offer and a start time into an
 * end date. For recurring charge types that date is 100 years out; otherwise it is the start plus
 * the pay period plus an optional grace period, each added through addPeriod.
 */
package com.fenvovel.scout.data.vo.offer;

import android.os.Parcel;

import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.user.vo.DistributionChannel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TnOffer implements JsonPacket {

    public Boolean receiptArchivable;
    public String description;
    /**
     * Has no initializer, so it must be assigned (fromJsonPacket does this) before toJsonPacket,
     * which calls size() on it.
     */
    public ArrayList<String> premiumFeatures;
    public Integer level;
    public String name;
    public String offerCode;
    public String offerVersion;
    public TnPayPeriod payPeriod;
    public TnPayPeriod gracePeriod;
    public DistributionChannel paymentProcessor;
    public ChargeType paymentType;
    public OfferPrice price = new OfferPrice();
    public String sku;
    /**
     * Starts empty and is only ever appended to, so parsing twice into one object accumulates
     * gateways from both passes.
     */
    public ArrayList<String> paymentGateways = new ArrayList<String>();

    public String mapSource;
    public String poiSource;
    public String addressSource;
    public String trafficSource;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();

        json.put("receipt_archivable", receiptArchivable);
        json.put("description", description);
        JSONArray pArray = new JSONArray();
        for(int i = 0; i < premiumFeatures.size(); i++) {
            pArray.put(premiumFeatures.get(i));
        }
        json.put("premium_features", pArray);
        json.put("level", level);
        json.put("name", name);
        json.put("offer_code", offerCode);
        json.put("offer_version", offerVersion);
        // Both periods are dereferenced here, so a null grace period fails serialization even
        // though calculateExpiryDate accepts one.
        json.put("pay_period", payPeriod.toJsonPacket());
        json.put("grace_period", gracePeriod.toJsonPacket());
        // Enum names are written so fromJsonPacket can rebuild the constants with valueOf; a null
        // processor or type throws here.
        json.put("payment_processor", paymentProcessor.name());
        json.put("payment_type", paymentType.name());
        json.put("price", price.toJsonPacket());
        json.put("sku", sku);
        json.put("map_source", mapSource);
        json.put("poi_source", poiSource);
        json.put("address_source", addressSource);
        json.put("traffic_source", trafficSource);
        JSONArray arr = new JSONArray();
        for(int i = 0; i < paymentGateways.size(); i++)
            arr.put(paymentGateways.get(i));
        // This key is camelCase, unlike the others, and must stay identical to the key
        // fromJsonPacket reads.
        json.put("paymentGateway", arr);
        return json;
    }

    /**
     * Every key is required: each JSONObject getter throws JSONException when its key is absent or
     * has the wrong type, leaving the object partly filled.
     */
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        this.receiptArchivable = json.getBoolean("receipt_archivable");
        this.description = json.getString("description");
        ArrayList<String> pFeatures = new ArrayList<String>();
        JSONArray premiumJsonArray = json.getJSONArray("premium_features");
        if(premiumJsonArray != null) {
            for(int i = 0; i < premiumJsonArray.length(); i++)
                pFeatures.add(premiumJsonArray.get(i).toString());
        }
        // Gateways are added to the existing list, not to a fresh one as premium features are.
        JSONArray jsonArr = json.getJSONArray("paymentGateway");
        for(int i = 0; i < jsonArr.length(); i++) {
            paymentGateways.add(jsonArr.getString(i));
        }
        this.premiumFeatures = pFeatures;
        this.level = json.getInt("level");
        this.name = json.getString("name");
        this.offerCode = json.getString("offer_code");
        this.offerVersion = json.getString("offer_version");
        // Each period is parsed into a new TnPayPeriod, and its unit string must equal a
        // PayPeriodUnit constant name or valueOf throws IllegalArgumentException.
        TnPayPeriod parsedPayPeriod = new TnPayPeriod();
        parsedPayPeriod.fromJsonPacket(json.getJSONObject("pay_period"));
        this.payPeriod = parsedPayPeriod;
        TnPayPeriod parsedGracePeriod = new TnPayPeriod();
        parsedGracePeriod.fromJsonPacket(json.getJSONObject("grace_period"));
        this.gracePeriod = parsedGracePeriod;
        this.paymentProcessor = DistributionChannel.valueOf(json.getString("payment_processor"));
        this.paymentType = ChargeType.valueOf(json.getString("payment_type"));
        // The price is read field by field into a new OfferPrice, so both value and iso_code must
        // be present.
        OfferPrice parsedPrice = new OfferPrice();
        JSONObject priceJson = json.getJSONObject("price");
        parsedPrice.value = priceJson.getString("value");
        parsedPrice.isoCode = priceJson.getString("iso_code");
        this.price = parsedPrice;
        this.sku = json.getString("sku");
        this.mapSource = json.getString("map_source");
        this.poiSource = json.getString("poi_source");
        this.addressSource = json.getString("address_source");
        this.trafficSource = json.getString("traffic_source");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    /**
     * calculates how long the offer stays valid from the start time and the period info
     */
    public static Date calculateExpiryDate(TnOffer offer, long startTimeInMillis) {
        // Returns a Date computed on a default-time-zone calendar seeded with startTimeInMillis.
        Date endDate = null;

        boolean isInfiniteTime = false;
        // These four charge types never end by period; every other type, including the single,
        // bundle and no-charge kinds, uses its pay period.
        if(ChargeType.BUNDLE_RECURRING_CHARGE == offer.paymentType
                || ChargeType.EXTERNAL_RECURRING_CHARGE == offer.paymentType
                || ChargeType.RECURRING_CHARGE == offer.paymentType
                || ChargeType.REDUCE_CHARGE == offer.paymentType) {
            isInfiniteTime = true;
        }

        if(isInfiniteTime) {
            GregorianCalendar cal = new GregorianCalendar();
            cal.setTimeInMillis(startTimeInMillis);
            // 100 years after the start stands in for no end; for example, a start in one year
            // yields the same day and time 100 years later.
            int infiniteYears = 100;
            cal.add(Calendar.YEAR, infiniteYears);
            endDate = cal.getTime();
        } else {
            // payPeriod is used without a null check, so it must be set for every non-recurring
            // offer.
            final TnPayPeriod payPeriod = offer.payPeriod;
            final TnPayPeriod payPeriodGrace = offer.gracePeriod;
            GregorianCalendar cal = new GregorianCalendar();
            cal.setTimeInMillis(startTimeInMillis);

            //calculate
            addPeriod(cal, payPeriod.unit, payPeriod.value);
            // The grace period is added after the pay period; for example, pay period "3" WEEK and
            // grace "2" DAY move the end 21 + 2 = 23 days past the start.
            if(payPeriodGrace != null)
                addPeriod(cal, payPeriodGrace.unit, payPeriodGrace.value);
            endDate = cal.getTime();
        }
        return endDate;
    }

    /**
     * add time by period info
     */
    public static void addPeriod(GregorianCalendar cal, PayPeriodUnit unit, String valInStr) {
        // The count arrives as a string; a null or non-numeric value throws NumberFormatException
        // inside Integer.valueOf and is treated as 0, leaving the calendar unchanged.
        int val = 0;
        try {
            val = Integer.valueOf(valInStr);
        } catch (NumberFormatException exception) {
            val = 0;
        }

        // Switching on a null unit throws NullPointerException.
        switch (unit) {
            case DAY:
                cal.add(Calendar.DAY_OF_YEAR, val);
                break;
            case HOUR:
                cal.add(Calendar.HOUR, val);
                break;
            case MINUTE:
                cal.add(Calendar.MINUTE, val);
                break;
            // A month is always 30 days here, so "2" MONTH adds 60 days rather than two calendar
            // months.
            case MONTH:
                cal.add(Calendar.DAY_OF_YEAR, val * 30);
                break;
            case SECOND:
                cal.add(Calendar.SECOND, val);
                break;
            case YEAR:
                cal.add(Calendar.YEAR, val);
                break;
            // A week adds val * 7 days, so "3" WEEK moves the calendar 21 days.
            case WEEK:
                cal.add(Calendar.DAY_OF_YEAR, val * 7);
                break;
        }
    }
}
