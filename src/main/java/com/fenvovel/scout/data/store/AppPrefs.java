/*
 * Stores per-user settings, tokens and subscription lists in the user context store, keeping every
 * value also in that store's cache map through the inherited get, put and remove. Writes go to the
 * cache first and then to the store as text bytes in the platform default charset. Reads try the
 * cache, fall back to the stored bytes, parse them by type and mostly cache the result. The object
 * cached under a key must match the type its getter casts to, because each typed helper pair
 * assumes it owns its keys. Subscription lists are saved as a count key plus one JSON entry per
 * index.
 */
package com.fenvovel.scout.data.store;

import android.text.TextUtils;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.data.vo.offer.PremiumFeature;
import com.fenvovel.scout.data.vo.offer.TnSubscription;
import com.fenvovel.scout.module.upsell.PaywallConfig;
import com.fenvovel.scout.module.upsell.SubscriptionAction;
import com.fenvovel.scout.module.upsell.UpSellManager;
import com.fenvovel.user.vo.LoginType;
import com.fenvovel.user.vo.UserCredentials;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Persists the application's user state in the user context store, backed by an in-memory cache.
 */
public final class AppPrefs extends StoreBase {

    /**
     * Private so that callers share the single instance held in the field below.
     */
    private AppPrefs() {
    }

    /**
     * Created when the class loads; nothing in this class reassigns it.
     */
    private static AppPrefs instance = new AppPrefs();

    public static AppPrefs getInstance() {
        return instance;
    }

    /**
     * The credentials are stored as the JSON text of toJsonPacket, which getUserCredentials parses
     * back with fromJsonPacket.
     */
    public final void saveUserCredentials(UserCredentials userCredentials) {
        // The cache is written before the store, so a failed write to the store below still leaves
        // the credentials readable for the rest of the process.
        put(DataStoreRegistry.getInstance().getUserContextStore().cache, PrefKey.k_userCredentials.name(), userCredentials);
        try {
            // Any failure here, including serialisation or a null argument, is logged and
            // swallowed, so a caller never learns that the credentials did not persist.
            DataStoreRegistry.getInstance().getUserContextStore().saveBytes(PrefKey.k_userCredentials.name(), userCredentials.toJsonPacket().toString().getBytes());
        } catch (Throwable e) {
            Logger.log(LogPriority.warn, getClass(), "setUserCrendentials failed", e);
        }
    }

    public final UserCredentials getUserCredentials() {

        // Read-through: the cache is tried first, then the stored JSON bytes, and a loaded value
        // is put back into the cache.
        UserCredentials ret = (UserCredentials) get(DataStoreRegistry.getInstance().getUserContextStore().cache, PrefKey.k_userCredentials.name());
        if (ret == null) {
            // A null here means nothing is stored, so null is returned and nothing is cached, and
            // the next call reads the store again.
            byte[] data = DataStoreRegistry.getInstance().getUserContextStore().loadBytes(PrefKey.k_userCredentials.name());
            if (data != null) {
                ret = new UserCredentials();
                try {
                    // On a JSONException the half-filled object is still cached and returned, so
                    // later calls get it without parsing again.
                    ret.fromJsonPacket(new JSONObject(new String(data)));
                } catch (JSONException e) {
                    Logger.log(LogPriority.debug, getClass(), "failed", e);
                }
                put(DataStoreRegistry.getInstance().getUserContextStore().cache, PrefKey.k_userCredentials.name(), ret);
            }
        }
        return ret;
    }

    public final boolean isAnonymousUser() {
        boolean ret = false;
        UserCredentials credentials = getUserCredentials();
        if (credentials != null) {
            // A null credentials object gives false, but a non-null one whose type is null throws
            // here.
            String loginType = credentials.type.name();
            // Compares the enum names case-insensitively, so only the ANONYMOUS login type gives
            // true.
            if (LoginType.ANONYMOUS.name().equalsIgnoreCase(loginType)) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * The instance token methods are synchronized on this object, but the static helpers they call
     * and the static isTokenExpired and clearUserSession take no lock. The lock only orders these
     * instance methods among themselves.
     */
    public final synchronized void saveTokens(String secureToken, String refreshToken, long secureTokenValidTime) {
        putString(PrefKey.k_secureToken.name(), secureToken);
        putString(PrefKey.k_refreshToken.name(), refreshToken);
        // The valid time is taken in seconds and stored as an absolute epoch time in milliseconds;
        // for example 3600 becomes now plus 3,600,000.
        putLong(PrefKey.k_tokenExpiredTime.name(), System.currentTimeMillis() + secureTokenValidTime * 1000);
    }

    /**
     * Removes the same three keys as clearUserSession but leaves the stored credentials in place.
     */
    public final synchronized void clearTokens() {
        remove(PrefKey.k_secureToken.name());
        remove(PrefKey.k_refreshToken.name());
        remove(PrefKey.k_tokenExpiredTime.name());
    }

    /**
     * instance is this same object, so these calls re-enter its lock, which Java monitors allow.
     */
    public final synchronized boolean hasToken() {
        // Either token alone is enough; an empty string counts the same as a missing one.
        return !TextUtils.isEmpty(instance.getRefreshToken()) || !TextUtils.isEmpty(instance.getSecureToken());
    }

    public final synchronized String getSecureToken() {
        return getString(PrefKey.k_secureToken.name());
    }

    /**
     * Returns the secure token; no separate session id is stored.
     */
    public final synchronized String getSessionId() {
        return getSecureToken();
    }

    public final synchronized String getRefreshToken() {
        return getString(PrefKey.k_refreshToken.name());
    }

    /**
     * Returns the stored expiry time minus a 30 second margin, or a fallback based on the current time.
     */
    public final synchronized long getTokenValidUntil() {
        // getLongOrNull gives 0 for a missing expiry, which fails the first test below.
        long ret = getLongOrNull(PrefKey.k_tokenExpiredTime.name());
        // A stored expiry is kept, less 30 s, as long as it is no more than 30 s in the past; for
        // example an expiry of now+60,000 gives now+30,000.
        if (ret > 0 && ret > System.currentTimeMillis() - 30000) {
            // An expiry 10 s in the past still passes the test above and gives now minus 40,000, a
            // time already gone.
            ret = ret - 30000;
        } else {
            // With no expiry and no tokens, the result lies 30 s ahead; with a token but no usable
            // expiry it is now, which reads as due at once.
            if (TextUtils.isEmpty(instance.getRefreshToken()) && TextUtils.isEmpty(instance.getSecureToken())) {
                ret = System.currentTimeMillis() + 30 * 1000;
            } else {
                ret = System.currentTimeMillis();
            }
        }
        return ret;
    }

    /**
     * Expired also covers the cases of no stored time (0) and a time less than 30 s away.
     */
    public static boolean isTokenExpired() {
        // Static and unsynchronized, so it reads the expiry without the lock the instance token
        // methods hold.
        long expiredTime = getLongOrNull(PrefKey.k_tokenExpiredTime.name());
        boolean ret = true;

        if (expiredTime > 0) {
            // The 30 s margin here matches the one in getTokenValidUntil.
            long now = System.currentTimeMillis() + 30 * 1000;
            // For example an expiry of now+20,000 is below now+30,000, so it counts as expired;
            // now+30,000 exactly does not.
            if (now <= expiredTime) {
                ret = false;
            }
        }

        return ret;
    }

    /**
     * The static setter and getter pairs below are thin wrappers over the typed helpers at the end
     * of the class, each keyed by a PrefKey enum name.
     */
    public static void setUserId(String userId) {
        putString(PrefKey.k_userId.name(), userId);
    }

    public static String getUserId() {
        return getString(PrefKey.k_userId.name());
    }

    public static void setSimNumber(String simNumber) {
        putString(PrefKey.k_simNumber.name(), simNumber);
    }

    public static String getSimNumber() {
        return getString(PrefKey.k_simNumber.name());
    }

    public static void setLegacyUserId(String legacyUserId) {
        putString(PrefKey.k_legacyUserId.name(), legacyUserId);
    }

    public static void setTriggerSetPersistentLocation(String trigger) {
        putString(PrefKey.k_triggerSetPersistentLocation.name(), trigger);
    }

    public static String getTriggerSetPersistentLocation() {
        return getString(PrefKey.k_triggerSetPersistentLocation.name());
    }

    /**
     * Written through putInt; getNavigationFreeTimes returns 0 until this has been called.
     */
    public static void setNavigationFreeTimes(int times) {
        putInt(PrefKey.k_navigationFreeTimes.name(), times);
    }

    public static int getNavigationFreeTimes() {
        return getInt(PrefKey.k_navigationFreeTimes.name());
    }

    public static void setPhoneNumber(String userPhone) {
        putString(PrefKey.k_phoneNumber.name(), userPhone);
    }

    public static String getPhoneNumber() {
        return getString(PrefKey.k_phoneNumber.name());
    }

    public static void setCsrId(String csrId) {
        putString(PrefKey.k_csrId.name(), csrId);
    }

    public static void setAdvertisingId(String advertisingId) {
        putString(PrefKey.k_advertising_id.name(), advertisingId);
    }

    public static void setOfferCode(String offerCode) {
        putString(PrefKey.k_offerCode.name(), offerCode);
    }

    /**
     * Reads the same key as getOfferCode.
     */
    public static String getPendingOfferCode() { return getOfferCode(); }

    public static String getOfferCode() {
        return getString(PrefKey.k_offerCode.name());
    }

    public static void setApplicationId(String applicationId) {
        putString(PrefKey.k_applicationId.name(), applicationId);
    }

    public static String getApplicationId() {
        return getString(PrefKey.k_applicationId.name());
    }

    public static void setCurrentLocale(String currentLocale) {
        putString(PrefKey.k_currentLocale.name(), currentLocale);
    }

    public static String getCurrentLocale() {
        return getString(PrefKey.k_currentLocale.name());
    }

	public static void setFtueShown(){
		// Only true is ever written here; clearFtueShown removes the key, after which isFtueShown
		// reads false.
		putBoolean(PrefKey.k_showFTUE.name(), true);
	}

	public static boolean isFtueShown(){
        return getBoolean(PrefKey.k_showFTUE.name());
	}

    public static void clearFtueShown() {
        remove(PrefKey.k_showFTUE.name());
    }

    public static boolean isPurchaseSuccess() {
       return getBoolean(PrefKey.k_isPurchaseSuccess.name());
    }

    public static void setPurchaseSuccess(){
        putBoolean(PrefKey.k_isPurchaseSuccess.name(),true);
    }
    public static void clearPurchaseSuccess(){
        remove(PrefKey.k_isPurchaseSuccess.name());
    }
    public static boolean isNeedShowCancelSuccess(){
        return getBoolean(PrefKey.k_isNeedShowCancelSuccess.name());
    }

    /**
     * Storing false and calling clearNeedShowCancelSuccess both make the getter read false; the
     * clear removes the key instead of storing a value.
     */
    public static void setNeedShowCancelSuccess(boolean isNeedShowCancelSuccess){
        putBoolean(PrefKey.k_isNeedShowCancelSuccess.name(),isNeedShowCancelSuccess);
    }

    public static void clearNeedShowCancelSuccess(){
        remove(PrefKey.k_isNeedShowCancelSuccess.name());
    }

    public static void setWhereToTriggerUpSell(String placeToTrigger) {
        putString(PrefKey.k_whereToTriggerUpSell.name(),placeToTrigger);
    }

    public static String getWhereToTriggerUpSell() {
        return getString(PrefKey.k_whereToTriggerUpSell.name());
    }

    public static void clearWhereToTriggerUpSell() {
        remove(PrefKey.k_whereToTriggerUpSell.name());
    }

    public static void setFtueInDisplay() {
        // putBoolean takes a Boolean, so the value is boxed before the call.
        putBoolean(PrefKey.k_FTUEInDisplay.name(), Boolean.valueOf(true));
    }

    public static boolean isFtueInDisplay() {
        return getBoolean(PrefKey.k_FTUEInDisplay.name());
    }

    public static void clearFtueInDisplay() {
        remove(PrefKey.k_FTUEInDisplay.name());
    }

    public static void setRevokeSuccess(boolean isRevokeSuccess) {
        // As with the other boolean flags, the cache holds a Boolean and the store holds the text
        // true or false.
        putBoolean(PrefKey.k_isRevokeSuccess.name(),isRevokeSuccess);
    }

    public static boolean isRevokeSuccess() {
        return getBoolean(PrefKey.k_isRevokeSuccess.name());
    }
    public static void setSearchGasCategory(String category) {
        putString(PrefKey.k_search_gas_category.name(), category);
    }
    public static String getSearchGasCategory() {
        String category = getString(PrefKey.k_search_gas_category.name());
        if(TextUtils.isEmpty(category)) {
            // An empty or missing category falls back to "702".
            category = "702";
        }
        return category;
    }

    public static void setAppActivatedTrigger(String appActivatedTrigger) {
        putString(PrefKey.k_appActivatedTrigger.name(), appActivatedTrigger);
    }

    public static String getAppActivatedTrigger() {
        return getString(PrefKey.k_appActivatedTrigger.name());
    }

    public static void clearAppActivatedTrigger() {
        remove(PrefKey.k_appActivatedTrigger.name());
    }
    public static void setSyncResCurrentAction(String currentAction) {
        putString(PrefKey.k_syncResCurrentAction.name(), currentAction);
    }

    public static void setAppActivatedDisplayScreen (String appActivatedDisplayScreen) {
        putString(PrefKey.k_appActivatedDisplayScreen.name(), appActivatedDisplayScreen);
    }

    public static String getAppActivatedDisplayScreen () {
        return getString(PrefKey.k_appActivatedDisplayScreen.name());
    }

    public static void clearAppActivatedDisplayScreen () {
        remove(PrefKey.k_appActivatedDisplayScreen.name());
    }

    public static void setCancellationType(String cancellationType) {
        // A set value wins over the default in getCancellationType, whatever its text, as long as
        // it is not empty.
        putString(PrefKey.k_cancellationType.name(), cancellationType);
    }

    public static String getCancellationType() {
        String cancellationType = getString(PrefKey.k_cancellationType.name());
        if(TextUtils.isEmpty(cancellationType)) {
            // An empty or missing type falls back to SubscriptionAction.conclude.
            cancellationType = SubscriptionAction.conclude.name();
        }

        return cancellationType;
    }

    public static void clearCancellationType() {
        remove(PrefKey.k_cancellationType.name());
    }

    /**
     * Credentials are removed from the cache and the store separately, because they are not
     * written through putString.
     */
    public static void clearUserSession() {    	
        // The cache entry and the stored bytes are removed in separate calls, the same two steps
        // remove(String) performs.
        remove(DataStoreRegistry.getInstance().getUserContextStore().cache, PrefKey.k_userCredentials.name());
        DataStoreRegistry.getInstance().getUserContextStore().delete(PrefKey.k_userCredentials.name());
        
        // These three removals match clearTokens, but this static method does not take the
        // instance lock.
        remove(PrefKey.k_secureToken.name());
        remove(PrefKey.k_refreshToken.name());
        remove(PrefKey.k_tokenExpiredTime.name());
    }

    public static void clearTokenExpiredTime() {
        remove(PrefKey.k_tokenExpiredTime.name());
    }

    /**
     * Returns the unexpired subscription with the highest priority; when priorities are equal, the
     * earliest one wins. Returns null if there is none.
     */
    public static TnSubscription getActiveSubscription() {

        // Example: for the list A level 2 expired, B level 1 live, C level 3 live, D level 3 live,
        // A is skipped, B is taken, C replaces it with a higher level, and D is skipped as equal,
        // so C is returned.
        TnSubscription ret = null;

        ArrayList<TnSubscription> activeSubscriptions = loadActiveSubscriptions();
        if (activeSubscriptions != null && activeSubscriptions.size() > 0) {

            // isSubscriptionExpired is asked again for the current pick on every pass, so a pick
            // that expires during the loop stops blocking later entries.
            for (TnSubscription subscription : activeSubscriptions) {

                if (ret != null) {

                    // Once an unexpired subscription is chosen, later ones replace it only when
                    // their priority is strictly higher.
                    if (UpSellManager.getInstance().isSubscriptionExpired(ret)
                            || subscription.subscribedOffer.level.intValue() <= ret.subscribedOffer.level.intValue()) {
                        continue;
                    }
                }
                // An expired entry is never chosen, even when nothing has been chosen yet.
                if (!UpSellManager.getInstance().isSubscriptionExpired(subscription)) {
                    ret = subscription;
                }
            }
            // This guards the case where nothing was picked; a null ret is passed to
            // isSubscriptionExpired as it stands.
            ret = !UpSellManager.getInstance().isSubscriptionExpired(ret) ? ret : null;
        }

        return ret;
    }

    public static void setLastSyncSubscriptionTime(long lastSyncSubscriptionTime) {
        // The key is a literal string, not a PrefKey name.
        putLong("lastSyncSubscriptionTime", lastSyncSubscriptionTime);
    }

    /**
     * save the active subscription list
     */
    public static void saveActiveSubscriptions(ArrayList<TnSubscription> dataList) {

        // save the size of list
        putLong("ActiveSubscriptionCount", (long) (dataList.size()));

        try {
            for (int i = 0; i < dataList.size(); i++) {

                TnSubscription subscription = dataList.get(i);

                JSONObject jsonData = subscription.toJsonPacket();
                String jsonStr = jsonData.toString();				//convert to json string

                // save each subscription
                putString("ActiveSubscription" + i, jsonStr);
            }

        } catch (JSONException e) {
            // A serialisation failure stops the loop, leaving the count higher than the number of
            // entries written.
            e.printStackTrace();
        }
    }

    /**
     * save the expired subscription list
     */
    public static void saveExpiredSubscriptions(ArrayList<TnSubscription> expiredSubscription) {

        // save the size of list
        putLong("ExpiredSubscriptionCount", (long) (expiredSubscription.size()));

        try {
            for (int i = 0; i < expiredSubscription.size(); i++) {

                TnSubscription subscription = expiredSubscription.get(i);

                JSONObject jsonData = subscription.toJsonPacket();
                String jsonStr = jsonData.toString();				//convert to json string

                // save each subscription
                putString("ExpiredSubscription" + i, jsonStr);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private static ArrayList<TnSubscription> loadActiveSubscriptions() {

        // Returns null only when the count key is absent or the JSON fails to parse, and an empty
        // list when the count is 0.
        ArrayList<TnSubscription> dataList = null;

        // getLongOrNull returns 0 rather than null for a missing value, so this check passes and
        // gives an empty list.
        Long Count = getLongOrNull("ActiveSubscriptionCount");
        if (Count != null) {
            try {

                dataList = new ArrayList<TnSubscription>();

                // Count is unboxed on each test, and the loop reads indices 0 up to Count minus 1.
                for (int i = 0; i < Count; i++) {

                    String jsonStr = getString("ActiveSubscription" + i);

                    // getString returns "" for a missing entry, never null, and parsing "" throws,
                    // which then turns the whole list into null.
                    if (jsonStr != null) {
                        JSONObject jsonData = new JSONObject(jsonStr);

                        TnSubscription subscription = new TnSubscription();
                        // Each entry becomes a new TnSubscription filled from its JSON; entries
                        // keep their saved order.
                        subscription.fromJsonPacket(jsonData);	//convert from json string

                        dataList.add(subscription);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                dataList = null;
            }
        }

        return dataList;
    }

    public static ArrayList<TnSubscription> loadExpiredSubscriptions() {

        ArrayList<TnSubscription> dataList = null;

        // Behaves like loadActiveSubscriptions, and is public.
        Long Count = getLongOrNull("ExpiredSubscriptionCount");
        if (Count != null) {
            try {
                dataList = new ArrayList<TnSubscription>();

                for (int i = 0; i < Count; i++) {

                    String jsonStr = getString("ExpiredSubscription" + i);

                    if (jsonStr != null) {

                        JSONObject jsonData = new JSONObject(jsonStr);

                        TnSubscription subscription = new TnSubscription();
                        subscription.fromJsonPacket(jsonData);	//convert from json string

                        dataList.add(subscription);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                dataList = null;
            }
        }

        return dataList;
    }

    public static Boolean getFreeTrail(){
    	// Stored as text; a missing value reads "" and so gives false.
    	return Boolean.valueOf(getString(PrefKey.k_freeTrail.name()));
    }
    
    public static void setFreeTrail(Boolean freeTrail){
    	// A null argument is stored as the text null, which getFreeTrail reads back as false.
    	putString(PrefKey.k_freeTrail.name(), String.valueOf(freeTrail));
    }
    
    public static void setRetentionOffer(Boolean isRetentionOffer){
    	putString(PrefKey.k_isRetentionOffer.name(), String.valueOf(isRetentionOffer));
    }
    
    public static boolean isRetentionOffer(){
    	// Boolean.valueOf on the text is true only for true in any letter case, so anything else
    	// stored here reads as false.
    	return Boolean.valueOf(getString(PrefKey.k_isRetentionOffer.name()));
    }

    public static void setDataSource(DataSourceKey dataSourceKey,String dataSource){
        // The key is the enum name itself, so setDataSource with MapSource or AddressSource
        // changes what getMapSource and getAddressSource return.
        putString(dataSourceKey.name(),dataSource);
    }
    public static String getDataSource(DataSourceKey dataSourceKey){
        return getString(dataSourceKey.name());
    }
    public static String getMapSource(){
        String source = getString(DataSourceKey.MapSource.name());
        if(TextUtils.isEmpty(source)){
            // A missing or empty map source defaults to "OSM".
            return "OSM";
        }
        return source;
    }

    public static String getAddressSource(){
        String source = getString(DataSourceKey.AddressSource.name());
        if(TextUtils.isEmpty(source)){
            // A missing or empty address source defaults to "Fenvovel".
            return "Fenvovel";
        }
        return source;
    }

    public static void setOfferStatus(PremiumFeature feature, Boolean status){
    	// The key is built from the feature name plus "_status", for example X_status for a
    	// feature named X.
    	putString(feature.name()+"_status", String.valueOf(status));
    }
    
    public static Boolean getOfferStatus(PremiumFeature feature){
    	// A feature whose status was never set reads false.
    	return Boolean.valueOf(getString(feature.name()+"_status"));
    }
    
    public static String getAdsId(){
    	return getString(PrefKey.k_adsId.name());
    }
    
    public static void setHasPurchased(Boolean hasPurchased){
    	// Stored as text, and shouldShowUpsell reads it with the same Boolean.valueOf parse.
    	putString(PrefKey.k_hasPurchased.name(), String.valueOf(hasPurchased));
    }

    public static void setHasShownUpsell(Boolean hasShown){
    	putString(PrefKey.k_hasShownUpsell.name(), String.valueOf(hasShown));
    }

    public static Boolean shouldShowUpsell(){
    	boolean shouldShowUpsell = false;

        // Each load rebuilds the list from the store, and a failed parse yields null, which counts
        // as no subscriptions here.
        boolean hasActiveSubscriptions = loadActiveSubscriptions() != null && loadActiveSubscriptions().size() > 0;
        boolean hasExpiredSubscription = loadExpiredSubscriptions() != null && loadExpiredSubscriptions().size() > 0;
    	// Upsell is shown only once, and only to a user who has purchased before but now has no
    	// active subscription.
    	if(!Boolean.valueOf(getString(PrefKey.k_hasShownUpsell.name())) && Boolean.valueOf(getString(PrefKey.k_hasPurchased.name()))) {
    		// Example: purchased true, upsell not yet shown, and one saved active entry that has
    		// expired; getActiveSubscription is null and the list is non-empty, so true is
    		// returned.
    		if(getActiveSubscription() == null && (hasActiveSubscriptions || hasExpiredSubscription)){
    			shouldShowUpsell = true;
    		}
    	}
    	return shouldShowUpsell;
    }

    public static Boolean hasExpiredSubscriptions() {
        // True only when the expired list parses and holds at least one entry.
        return loadExpiredSubscriptions() != null && loadExpiredSubscriptions().size() > 0;
    }

    public static Boolean isMapTrafficTrailExpired(){
    	// A missing start time reads as 0, so the trial counts as expired at once.
    	long freeTrailStartTime = getLongOrNull(PrefKey.k_mapTrafficFreeTrailStartTime.name());
    	// Converts hours to milliseconds; for example 24 hours gives 86,400,000. The
    	// multiplication uses the field's own type.
    	long freeTrailDuration =  PaywallConfig.getInstance().trafficFreeHours * 60 * 60 * 1000;

    	// Example: with a start time of 0, now minus 0 is at least any duration, so the result is
    	// true.
    	return System.currentTimeMillis() - freeTrailStartTime >= freeTrailDuration ? Boolean.valueOf(true) : Boolean.valueOf(false);
    }

    public static boolean shouldShowMapTrafficTip(){
    	// True until setMapTrafficFirstTimeTapped has stored true under the flag key.
    	return !getBoolean(PrefKey.k_mapTrafficFirstTimeTapFlag.name());
    }

    public static void setMapTrafficFirstTimeTapped() {
    	putBoolean(PrefKey.k_mapTrafficFirstTimeTapFlag.name(), Boolean.valueOf(true));
    }

    public static void setMapTrafficFreeTrailStartTime(long trailTime) {
    	putLong(PrefKey.k_mapTrafficFreeTrailStartTime.name(), trailTime);
    }

    public static void setActiveBucket(String activeBucket) {
        putString(PrefKey.k_activeBucket.name(), activeBucket);
    }

    public static String getActiveBucket() {
        return getString(PrefKey.k_activeBucket.name());
    }
    public static void setDsrTrialTimes(long trialTimes){
        putLong(PrefKey.k_dsrTrialTimes.name(), trialTimes);
    }

    public static long getDsrTrialTimes(){
        // Returns 0 until a count has been stored; the Long result is unboxed to long.
        return getLongOrNull(PrefKey.k_dsrTrialTimes.name());
    }



    /**
     * Instance-method route to the static putString for callers holding the singleton.
     */
    public final void saveString(String key, String value) {
        putString(key, value);
    }

    public static void putString(String key, String value) {
        // The cache gets the String object itself, and getString casts the cached value back to
        // String.
        put(DataStoreRegistry.getInstance().getUserContextStore().cache, key, value);
        // A null value throws here after the cache has already been updated.
        DataStoreRegistry.getInstance().getUserContextStore().saveBytes(key, value.getBytes());
    }

    private static void putInt(String key, int value) {
        // The cache holds an Integer, matching the cast in getInt. Writing one key through two
        // different typed helpers would break the other getter's cast.
        put(DataStoreRegistry.getInstance().getUserContextStore().cache, key, value);
        DataStoreRegistry.getInstance().getUserContextStore().saveBytes(key, String.valueOf(value).getBytes());
    }

    private static void putLong(String key, long value) {
        // The cache holds a boxed Long, matching the cast in getLongOrNull.
        put(DataStoreRegistry.getInstance().getUserContextStore().cache, key, value);
        DataStoreRegistry.getInstance().getUserContextStore().saveBytes(key, String.valueOf(value).getBytes());
    }

    private static void putBoolean(String key, Boolean value) {
        put(DataStoreRegistry.getInstance().getUserContextStore().cache, key, value);
        // A null value throws here on toString, after the cache already holds the null.
        DataStoreRegistry.getInstance().getUserContextStore().saveBytes(key, value.toString().getBytes());
    }

    public static void setBackToForeTimes(int value) {
        putInt(PrefKey.backToForeTimesValue.name(), value);
    }

    public static int getBackToForeTimes() {
        return getInt(PrefKey.backToForeTimesValue.name());
    }

    public static void setCommuteSelect(String commuteSelect) {
        putString(PrefKey.commuteSelectValue.name(), commuteSelect);
    }

    public static String getCommuteSelect() {
        return getString(PrefKey.commuteSelectValue.name());
    }

    public static void setLoginSuccessful() {
        putBoolean(PrefKey.k_isLoginSuccessful.name(), true);
    }

    public static boolean isLoginSuccessful() {
        return getBoolean(PrefKey.k_isLoginSuccessful.name());
    }

    /**
     * Never returns null; a key that is missing from both the cache and the store gives "".
     */
    public static String getString(String key) {
        String ret = "";
        Object temp = get(DataStoreRegistry.getInstance().getUserContextStore().cache, key);
        if (temp != null) {
            // A key written by putLong or putInt holds a Long or Integer in the cache, so reading
            // it here throws ClassCastException. After a restart the same key is read from the
            // store as text instead.
            ret = (String) temp;
        } else {
            byte[] data = DataStoreRegistry.getInstance().getUserContextStore().loadBytes(key);
            if (data != null) {
                ret = new String(data);
                put(DataStoreRegistry.getInstance().getUserContextStore().cache, key, ret);
            }
        }
        return ret;
    }

    private static boolean getBoolean(String key) {
        boolean ret = false;
        Object temp = get(DataStoreRegistry.getInstance().getUserContextStore().cache, key);
        if (temp != null) {
            // The cast assumes that anything cached under this key was put there by putBoolean or
            // getBoolean.
            ret = (Boolean) temp;
        } else {
            byte[] data = DataStoreRegistry.getInstance().getUserContextStore().loadBytes(key);
            if (data != null) {
                // The stored text parses to true only when it is true in any letter case.
                ret = Boolean.valueOf(new String(data));
                put(DataStoreRegistry.getInstance().getUserContextStore().cache, key, ret);
            }
        }
        return ret;
    }

    private static Long getLongOrNull(String key) {
        Long ret = null;
        Object temp = get(DataStoreRegistry.getInstance().getUserContextStore().cache, key);
        if (temp != null) {
            // The cast requires that the cached object under this key be a Long, as putLong and
            // this method store.
            ret = (Long) temp;
        } else {
            byte[] data = DataStoreRegistry.getInstance().getUserContextStore().loadBytes(key);
            String str = (data == null ? null : new String(data));
            // A missing or empty value gives 0 and is not cached, so the store is read again on
            // each call.
            if (TextUtils.isEmpty(str)) {
                ret = 0L;
            } else {
                // A stored value that is not numeric throws NumberFormatException.
                ret = Long.parseLong(str);
                put(DataStoreRegistry.getInstance().getUserContextStore().cache, key, ret);
            }
        }
        // Never null despite the name: every path assigns ret, either 0, a parsed value or a
        // cached Long.
        return ret;
    }

    private static int getInt(String key) {
        int ret = 0;
        Object temp = get(DataStoreRegistry.getInstance().getUserContextStore().cache, key);
        if (temp != null) {
            // The cached object must be an Integer, as putInt stores.
            ret = (Integer) temp;
        } else {
            byte[] data = DataStoreRegistry.getInstance().getUserContextStore().loadBytes(key);
            // The value read from the store is not cached, unlike the other getters.
            ret = (data == null ? 0 : Integer.parseInt(new String(data)));
        }
        return ret;
    }

    /**
     * Removes the key from both the cache and the store, so a cached value cannot survive a
     * delete.
     */
    private static void remove(String key) {
        remove(DataStoreRegistry.getInstance().getUserContextStore().cache, key);
        DataStoreRegistry.getInstance().getUserContextStore().delete(key);
    }

    /**
     * Wipe out all data
     */
    public static void clearAll() {
        // This clears the user context store; whether the in-memory cache is reset too depends on
        // that store.
        DataStoreRegistry.getInstance().getUserContextStore().clear();
    }

    public static void resetKeepingPhone() {
        // The phone number is read before clearAll and written back after it; the FTUE flag is set
        // again as well.
        String userPhone = AppPrefs.getPhoneNumber();
        clearAll();
        // Goes through putString, so the number is written to both cache and store after the
        // clear.
        setPhoneNumber(userPhone);

        // Stored through putBoolean, so the flag reads true after the reset even though clearAll
        // ran first.
        setFtueShown();
    }
    public static boolean isAttLiteSubscription() {
        boolean ret = false;
        TnSubscription sub = getActiveSubscription();
        if(sub!=null && sub.subscribedOffer!=null) {
            // Compares the offer code case-insensitively; no active subscription or a null offer
            // gives false.
            if("tn_att_lite".equalsIgnoreCase(sub.subscribedOffer.offerCode)) {
                ret = true;
            }
        }
        return ret;
    }
    public static String getCarrierName(){
    	return getString(PrefKey.k_carrierName.name());
    }
    
    public static void setCarrierName(String carrierName){
    	putString(PrefKey.k_carrierName.name(), carrierName);
    }
    public static void setSendingVerificationCode(boolean isSendingVerificationCode) {
        putBoolean(PrefKey.k_isSendingVerificationCode.name(), isSendingVerificationCode);
    }
    
    public static boolean isSendingVerificationCode() {
        return getBoolean(PrefKey.k_isSendingVerificationCode.name());
    }
    /**
     * Delegates to isAttCarrier, so the brand check is the same as the carrier name test.
     */
    public static boolean isCarrierBranded() { return isAttCarrier(); }

    public static boolean isAttCarrier(){
    	// getString never returns null, so a missing name gives false rather than throwing.
    	return getCarrierName().equalsIgnoreCase("att");
    }

    public static void setBillingId(long billingId) {
        // Read back by getBillingId, which returns 0 when nothing is stored.
        putLong(PrefKey.k_billingId.name(),billingId);
    }

    public static long getBillingId() {
        return getLongOrNull(PrefKey.k_billingId.name());
    }

    public static void setLoginFail(boolean isLoginFail) {
        putBoolean(PrefKey.k_isLoginFail.name(),isLoginFail);
    }

    public static boolean isLoginFail() {
       return getBoolean(PrefKey.k_isLoginFail.name());
    }

    public static void setCanceledRetention() {
        putBoolean(PrefKey.k_isCanceledRetention.name(),true);
    }

    public static boolean isCanceledRetention() {
        return getBoolean(PrefKey.k_isCanceledRetention.name());
    }

    public static boolean isNotesRecorded() {
        return getBoolean(PrefKey.k_isNotesRecorded.name());
    }

    public static void setNotesRecorded() {
        putBoolean(PrefKey.k_isNotesRecorded.name(), true);
    }

    public static void setLastNotesRecordTime(long currentTime){
        // Read back by getLastNotesRecordTime, which returns 0 when nothing is stored.
        putLong(PrefKey.k_lastNotesRecordTime.name(),currentTime);
    }
    public static long getLastNotesRecordTime(){
        return getLongOrNull(PrefKey.k_lastNotesRecordTime.name());
    }

    /**
     * A carrier build is one whose brand asset names a carrier (the carrierName key).
     */
    public static boolean isCarrierBuild() {
        String carrier = com.fenvovel.scout.config.asset.BrandConfig.getInstance().getConfig().getProperty("carrierName");
        // Any non-empty value counts; the carrier name itself is not compared.
        return carrier != null && carrier.length() > 0;
    }

}
