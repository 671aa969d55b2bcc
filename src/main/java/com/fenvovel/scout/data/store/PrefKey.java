/*
 * Enumerates preference keys as plain constants with no fields or methods, so each key is known
 * only by its name and ordinal. Most names carry a k_ prefix, and some are spelled unusually, such
 * as k_freeTrail and k_isDelineClicked. Any code that stores values by name or ordinal depends on
 * these exact spellings and this order.
 */
package com.fenvovel.scout.data.store;

/**
 * Preference key strings
 * 
 */
public enum PrefKey {
    k_userCredentials,
    k_secureToken,
    k_refreshToken,
    k_tokenExpiredTime,
    k_userId,
    k_legacyUserId,
    k_csrId ,
    k_phoneNumber,
    k_freeTrail,
    k_isRetentionOffer,
    k_isDelineClicked,
    k_hasPurchased,
    k_hasShownUpsell,
    k_carrierName,
    k_simNumber,
    k_showFTUE,
    k_FTUEInDisplay,
    k_upsellDisplay,
    k_applicationId,
    k_advertising_id,
    k_billingId,
    k_isLoginFail,
    k_isAnonymousUser,
    k_isCanceledRetention,
    k_currentLocale,
    k_adsId,
    k_offerCode,
    k_trigger,
    k_isNeedShowCancelSuccess,
    k_cancellationType,
    k_appDeactivatedCausedBy,
    k_trigger_search,
    k_isPurchaseSuccess,
    k_activeBucket,
    k_search_gas_category,
    k_appActivatedTrigger,
    k_appActivatedDisplayScreen,
    k_isRevokeSuccess,
    k_syncResCurrentAction,
    k_dsrTrialTimes,
    k_mapTrafficFreeTrailStartTime,
    k_mapTrafficFirstTimeTapFlag,
    k_navigationFreeTimes,
    k_triggerSetPersistentLocation,
    k_routePlanValue,
    k_termsAndConditionsValue,
    k_isLoginSuccessful,
    k_visitorId,
    /**
     * Unlike the constants around them, these two have no k_ prefix; use them exactly as spelled.
     */
    backToForeTimesValue,
    commuteSelectValue,
    k_usccRoutePlan,
    k_uSpeechServiceType,
    k_whereToTriggerUpSell,
    k_isSendingVerificationCode,
    k_isNotesRecorded,
    k_lastNotesRecordTime
}
