/*
 * Keeps dashboard state in the store from getDashboardStore: the last location, trip destinations,
 * ETA request ids, update and sync times, address ids, and a few click flags and counters. Setters
 * write through CachedPreferences and flush the registry's store right after, and getters read by
 * ScoutUserKey name. A trip has a destination before detour and a detour destination; setting or
 * clearing either also removes the stored trip ETA, so an old ETA id is not read back with a new
 * stop. Many short methods are aliases for these two keys, and the static methods keep a
 * suspended-navigation item in UserItemCache rather than in this store.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.scout.data.vo.SortType2;
import com.fenvovel.scout.data.vo.UserItem;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.user.vo.InboxFolder;
import com.fenvovel.user.vo.Marker;

import java.util.ArrayList;

public final class ScoutUserPrefs extends CachedPreferences {
    // Lets ScoutUserPrefsHolder reach the private constructor.
    ScoutUserPrefs(byte tag) {
        this();
    }

    private ScoutUserPrefs() {
    }

    @Override
    protected final com.fenvovel.core.storage.KeyValueStore<String, byte[]> getStorage() {
        // The same store every setter here flushes and load reloads.
        return DataStoreRegistry.getInstance().getDashboardStore();
    }

    /**
     * Reads the dashboard store from its file again, so the values saved by the last run are used.
     */
    public final void load() {
        getStorage().reload();
    }

    public final void setLastLocationAddress(com.fenvovel.scout.service.module.entity.vo.Entity locationAddress) {
        putEntity(ScoutUserKey.lastLocationAddress.name(), locationAddress);
        DataStoreRegistry.getInstance().getDashboardStore().flush();
    }

    public final void clearLastLocationAddress() {
        remove(ScoutUserKey.lastLocationAddress.name());
        DataStoreRegistry.getInstance().getDashboardStore().flush();
    }

    /**
     * Also removes lastTripEta, so the ETA id saved for the previous destination is not read back
     * with the new one.
     */
    public final void setLastTripDestBeforeDetour(com.fenvovel.scout.service.module.entity.vo.Entity lastTripDest) {
        putEntity(ScoutUserKey.lastTripDestBeforeDetour.name(), lastTripDest);
        remove(ScoutUserKey.lastTripEta.name());
        DataStoreRegistry.getInstance().getDashboardStore().flush();
    }

    /**
     * This method and setDetourWaypoint both delegate to setLastTripDetourDest, so next
     * destination and detour waypoint share one key.
     */
    public final void setNextDestination(com.fenvovel.scout.service.module.entity.vo.Entity entity) {
        setLastTripDetourDest(entity);
    }

    public final void setDetourWaypoint(com.fenvovel.scout.service.module.entity.vo.Entity entity) {
        setLastTripDetourDest(entity);
    }

    /**
     * Like setLastTripDestBeforeDetour, it drops lastTripEta along with the change of stop.
     */
    public final void setLastTripDetourDest(com.fenvovel.scout.service.module.entity.vo.Entity lastTripDest) {
        putEntity(ScoutUserKey.lastTripDetourDest.name(), lastTripDest);
        remove(ScoutUserKey.lastTripEta.name());
        DataStoreRegistry.getInstance().getDashboardStore().flush();
    }

    public final void clearLastTripDetourDest() {
        remove(ScoutUserKey.lastTripEta.name());
        remove(ScoutUserKey.lastTripDetourDest.name());
        DataStoreRegistry.getInstance().getDashboardStore().flush();
    }

    public final void clearLastTripDestBeforeDetour() {
        remove(ScoutUserKey.lastTripEta.name());
        remove(ScoutUserKey.lastTripDestBeforeDetour.name());
        DataStoreRegistry.getInstance().getDashboardStore().flush();
    }

    /**
     * Afterwards the ETA, detour destination and pre-detour destination are all removed; the two
     * clear calls each flush as well, before the final flush.
     */
    public final void clearTripState() {
        remove(ScoutUserKey.lastTripEta.name());
        clearLastTripDetourDest();
        clearLastTripDestBeforeDetour();
        DataStoreRegistry.getInstance().getDashboardStore().flush();
    }

    public final void setLastHomeEta(String etaRequestId) {
        putString(ScoutUserKey.lastHomeEta.name(), etaRequestId);
        DataStoreRegistry.getInstance().getDashboardStore().flush();
    }

    public final void setLastWorkEta(String etaRequestId) {
        putString(ScoutUserKey.lastWorkEta.name(), etaRequestId);
        DataStoreRegistry.getInstance().getDashboardStore().flush();
    }

    /**
     * Set this after the destination; setting or clearing a destination later removes it again.
     */
    public final void setLastTripEta(String etaRequestId) {
        putString(ScoutUserKey.lastTripEta.name(), etaRequestId);
        DataStoreRegistry.getInstance().getDashboardStore().flush();
    }

    /**
     * Stored with putLong as given; the class does not check the value.
     */
    public final void setLastUpdateTime(long lastUpdateTime) {
        putLong(ScoutUserKey.lastUpdateTime.name(), lastUpdateTime);
        DataStoreRegistry.getInstance().getDashboardStore().flush();
    }

    public final com.fenvovel.scout.service.module.entity.vo.Entity getLastLocationAddress() {
        return getEntity(ScoutUserKey.lastLocationAddress.name());
    }

    public final com.fenvovel.scout.service.module.entity.vo.Entity getLastDestination() {
        return getLastTripAddress();
    }

    /**
     * Prefers the detour destination and falls back to the pre-detour one. Example: set
     * destination A, then detour B, and this returns B; after clearLastTripDetourDest it returns
     * A.
     */
    public final com.fenvovel.scout.service.module.entity.vo.Entity getLastTripAddress() {
        com.fenvovel.scout.service.module.entity.vo.Entity ret = getLastTripDetourDest();
        if (ret != null) {
            return ret;
        } else {
            return getLastTripDestBeforeDetour();
        }
    }

    /**
     * Static and reads UserItemCache, not this store: lists the NAVIGATION_SUSPENDED items sorted
     * by time with false as the third argument and returns the first, or null when the list is
     * null or empty.
     */
    public static UserItem getNavigationSuspendedItem() {
        ArrayList<UserItem> items = UserItemCache.getInstance().listUserItemsBySystem(
                com.fenvovel.user.vo.InboxFolder.NAVIGATION_SUSPENDED, SortType2.time, false);
        if (items != null && items.size() > 0) {
            return items.get(0);
        } else {
            return null;
        }
    }

    /**
     * Static; works on UserItemCache for the NAVIGATION_SUSPENDED system marker, not on the
     * dashboard store.
     */
    public static void clearNavigationSuspended() {
        UserItemCache cache = UserItemCache.getInstance();
        Marker navigationSuspendedMarker = UserItemCache.systemMarker(InboxFolder.NAVIGATION_SUSPENDED);
        ArrayList<UserItem> items =
            cache.loadUserItems(navigationSuspendedMarker, SortType2.distance, false);
        for (UserItem item : items) {
            cache.addUserItemToMarker(item, navigationSuspendedMarker);
        }

        // Drops the marker's entry from the cache's itemsByMarker map, keyed by markerId.
        cache.itemsByMarker.remove(navigationSuspendedMarker.markerId);
    }

    /**
     * Static; adds the entity to UserItemCache under NAVIGATION_SUSPENDED, passing null as the
     * second argument.
     */
    public static void saveNavigationSuspended(Entity suspendedDestination) {
        UserItemCache.getInstance()
            .addEntityBySystem(suspendedDestination, null,
                    com.fenvovel.user.vo.InboxFolder.NAVIGATION_SUSPENDED);
    }

    public final com.fenvovel.scout.service.module.entity.vo.Entity getLastTripDestBeforeDetour() {
        return getEntity(ScoutUserKey.lastTripDestBeforeDetour.name());
    }

    public final com.fenvovel.scout.service.module.entity.vo.Entity getLastTripDetourDest() {
        return getEntity(ScoutUserKey.lastTripDetourDest.name());
    }

    public final String getLastWorkEta() {
        return getString(ScoutUserKey.lastWorkEta.name());
    }

    public final String getLastHomeEta() {
        return getString(ScoutUserKey.lastHomeEta.name());
    }

    public final String getLastTripEta() {
        return getString(ScoutUserKey.lastTripEta.name());
    }

    public final long getLastUpdateTime() {
        return getLong(ScoutUserKey.lastUpdateTime.name());
    }

    public final void setHomeAddressId(String addressId) {
        putString(ScoutUserKey.homeAddressId.name(), addressId);
        DataStoreRegistry.getInstance().getDashboardStore().flush();
    }

    public final void setWorkAddressId(String addressId) {
        putString(ScoutUserKey.workAddressId.name(), addressId);
        DataStoreRegistry.getInstance().getDashboardStore().flush();
    }

    public final void setAddressSyncTime(long syncTime) {
        putLong(ScoutUserKey.addressSyncTime.name(), syncTime);
        DataStoreRegistry.getInstance().getDashboardStore().flush();
    }

    public final void setRateScoutClicked(boolean isRateScoutClicked) {
        putBoolean(ScoutUserKey.rateScoutClicked.name(), isRateScoutClicked);
        DataStoreRegistry.getInstance().getDashboardStore().flush();
    }

    public final void setShareScoutClicked(boolean isShareScoutClicked) {
        putBoolean(ScoutUserKey.shareScoutClicked.name(), isShareScoutClicked);
        DataStoreRegistry.getInstance().getDashboardStore().flush();
    }

    public final void setAppLaunchTimes(int appLaunchTimes) {
        // The int count is widened and stored with putLong, so getAppLaunchTimes reads it back
        // through getLong as a Long.
        putLong(ScoutUserKey.appLaunchTimes.name(), appLaunchTimes);
        DataStoreRegistry.getInstance().getDashboardStore().flush();
    }

    public final Long getAppLaunchTimes() {
        return getLong(ScoutUserKey.appLaunchTimes.name());
    }

    /**
     * Takes no argument and only ever stores true.
     */
    public final void setGasClicked() {
        putBoolean(ScoutUserKey.gasClicked.name(), true);
        DataStoreRegistry.getInstance().getDashboardStore().flush();
    }

    /**
     * The aliases here map stop-over and destination to the pre-detour key, and next stop,
     * waypoint and cached value to the detour key.
     */
    public final void clearStopOver() { clearLastTripDestBeforeDetour(); }

    public final void clearNextStop() { clearLastTripDetourDest(); }

    public final void setDestination(Entity destination) { setLastTripDestBeforeDetour(destination); }

    /**
     * The only alias that writes elsewhere: it sets TripPreferences' last trip invoke time, not a
     * dashboard key.
     */
    public final void setTripStartTime(long time) { TripPreferences.getInstance().setLastTripInvokeTime(time); }

    public final Entity getNextStop() { return getLastTripDetourDest(); }

    public final Entity getDestination() { return getLastTripDestBeforeDetour(); }

    public final Entity getStopOver() { return getLastTripDestBeforeDetour(); }

    public final Entity getWaypointEntity() { return getLastTripDetourDest(); }

    public final Entity getCachedValue() { return getLastTripDetourDest(); }

    public final void clearCachedValue() { clearLastTripDetourDest(); }

    /**
     * resetCachedValue clears the whole trip state, while clearCachedValue clears only the detour
     * destination.
     */
    public final void resetCachedValue() { clearTripState(); }
}
