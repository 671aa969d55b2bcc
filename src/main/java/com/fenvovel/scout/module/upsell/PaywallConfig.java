/*
 * Reads per-feature free-use limits from the user's offers JSON and keeps the last values read in
 * one shared, lazily created instance. loadPaywall takes the "paywall_option" object and looks up
 * one sub-object per premium feature by its enum name. It copies each limit into a fresh
 * TnPaywall, using 0 when a key is missing. The numbers are copied into the public fields only
 * after every feature has parsed, so those fields hold the result of the most recent load that did
 * not throw.
 */
package com.fenvovel.scout.module.upsell;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.provider.UserProvider;
import com.fenvovel.scout.data.vo.offer.PremiumFeature;
import com.fenvovel.scout.data.vo.offer.TnPaywall;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class reflects the details of paywall
 *
 */
public final class PaywallConfig {
    private static PaywallConfig instance = null;

    public int navigationFreeTimes;
    public int navigationRestoreMinutes;
    public int trafficFreeHours;
    public int dsrFreeTimes;

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static PaywallConfig getInstance() {
        if (instance == null) {
            instance = new PaywallConfig();
        }

        return instance;
    }


    /**
     * Read the paywall options from the user's offers
     *
     * @return the paywall object
     */
    public final TnPaywall loadPaywall() {
        JSONObject offers = UserProvider.getInstance().getOffers();
        TnPaywall paywall = new TnPaywall();
        if (offers != null) {
            try {
                // getJSONObject throws when "paywall_option" is absent, so the load jumps to the
                // catch and returns a paywall whose limits are all at their defaults.
                JSONObject optionJsonObj = offers.getJSONObject("paywall_option");
                if (optionJsonObj.has(PremiumFeature.NAVIGATION.name())) {
                    JSONObject navJsonObj = optionJsonObj.getJSONObject(PremiumFeature.NAVIGATION.name());
                    paywall.navigationFreeTimes = (navJsonObj.has("navigation_free_times") ? navJsonObj.getInt("navigation_free_times") : 0);
                    paywall.navigationSessionRestoreMinutes = (navJsonObj.has("navigation_session_restore_minutes") ? navJsonObj.getInt("navigation_session_restore_minutes") : 0);
                }

                if (optionJsonObj.has(PremiumFeature.MAP_TRAFFIC.name())) {
                    JSONObject mapTrafficJsonObj = optionJsonObj.getJSONObject(PremiumFeature.MAP_TRAFFIC.name());
                    paywall.trafficFreeHours = (mapTrafficJsonObj.has("traffic_free_hours") ? mapTrafficJsonObj.getInt("traffic_free_hours") : 0);
                }

                if (optionJsonObj.has(PremiumFeature.DSR.name())) {
                    JSONObject dsrJsonObj = optionJsonObj.getJSONObject(PremiumFeature.DSR.name());
                    paywall.dsrFreeTimes = (dsrJsonObj.has("dsr_free_times") ? dsrJsonObj.getInt("dsr_free_times") : 0);
                }

                // Reached only when every lookup above succeeded, so a half-parsed load never
                // changes the shared fields.
                navigationFreeTimes = paywall.navigationFreeTimes;
                navigationRestoreMinutes = paywall.navigationSessionRestoreMinutes;
                trafficFreeHours = paywall.trafficFreeHours;
                dsrFreeTimes = paywall.dsrFreeTimes;

            } catch (JSONException e) {
                // After a parse error the partly filled paywall is still returned, and the public
                // fields keep the values from the previous load.
                Logger.log(LogPriority.warn, this.getClass(), "retention offer option JSONException", e);
            }
        }

        return paywall;
    }

}
