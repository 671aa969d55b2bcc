package com.fenvovel.scout.log;

import com.fenvovel.user.vo.LoginType;

/**
 * Turns login types into analytics partner types.
 */
public final class CarrierAnalyticsMapper {

    public static Analytics.PartnerType toAnalyticsType(LoginType loginType) {
        return toPartnerType(loginType);
    }

    // maps the login type to the partner type used by analytics; anything else is anonymous
    public static Analytics.PartnerType toPartnerType(LoginType loginType) {
        // Anything other than the two carrier types, null included, falls through to Anonymous.
        Analytics.PartnerType authType = Analytics.PartnerType.Anonymous;
        if (loginType == LoginType.ATT_PTN) {
            authType = Analytics.PartnerType.AttPtn;
        } else if (loginType == LoginType.USCC_PTN) {
            authType = Analytics.PartnerType.UsccPtn;
        }
        return authType;
    }
}
