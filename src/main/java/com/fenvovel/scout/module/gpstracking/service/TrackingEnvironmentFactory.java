/*
 * Fills a GpsTrackingEnv from stored preferences, the app info and the phone's TelephonyManager.
 * Missing user id, version and model become empty strings, while carrier is copied as stored.
 * Without a telephony service, networkType keeps its default and both codes stay zero.
 */
package com.fenvovel.scout.module.gpstracking.service;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.module.gpstracking.vo.GpsTrackingEnv;
import com.fenvovel.scout.module.gpstracking.vo.NetworkType;

/**
 * Reads the tracking environment from the app's account and the phone.
 */
final class TrackingEnvironmentFactory {
    private TrackingEnvironmentFactory() {
    }

    static GpsTrackingEnv create(Context context) {
        GpsTrackingEnv env = new GpsTrackingEnv();
        String userId = AppPrefs.getInstance().getUserId();
        // Null values become empty strings, so writeToParcel never meets a null here.
        env.userId = userId == null ? "" : userId;
        String version = ContextManager.getInstance().getAppInfo().versionName;
        env.appVersion = version == null ? "" : version;
        env.deviceModel = Build.MODEL == null ? "" : Build.MODEL;
        // Not defaulted, so carrier may stay null.
        env.carrier = AppPrefs.getInstance().getCarrierName();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            // Only GSM and CDMA phone types are told apart; every other type maps to UNKNOWN.
            switch (telephony.getPhoneType()) {
                case TelephonyManager.PHONE_TYPE_GSM:
                    env.networkType = NetworkType.GSM;
                    break;
                case TelephonyManager.PHONE_TYPE_CDMA:
                    env.networkType = NetworkType.CDMA;
                    break;
                default:
                    env.networkType = NetworkType.UNKNOWN;
                    break;
            }
            String operator = telephony.getNetworkOperator();
            // The operator string is read as three digits of country code followed by the network
            // code. Example: "12345" gives 123 and 45. Shorter strings leave both codes at zero.
            if (operator != null && operator.length() >= 5) {
                try {
                    env.countryCode = Integer.parseInt(operator.substring(0, 3));
                    env.networkCode = Integer.parseInt(operator.substring(3));
                } catch (NumberFormatException e) {
                    env.countryCode = 0;
                    env.networkCode = 0;
                }
            }
        }
        return env;
    }
}
