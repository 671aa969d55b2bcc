/*
 * Keeps the signed-in user's saved entity items and their markers in step with the remote user
 * service, and caches per-marker item lists in memory for search. Items are tagged with system
 * markers (one per InboxFolder, whose id is the folder name) or user markers. Adding or removing a
 * marker goes through a service mark or unmark call and then drops that marker's cached list, so
 * the next search reloads it. Entities are also stored locally as JSON in a database store keyed
 * by kind and id, and syncEntities uses those copies to fetch only what is missing and to move
 * items of entities whose ids changed. Notes for an entity live as a JSON array in the metadata of
 * its RECENT_STOP item, and a few static flags hold read-once signals.
 */
package com.fenvovel.scout.data.store;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.fenvovel.core.log.Logger;
import com.fenvovel.core.storage.DatabaseStore;
import com.fenvovel.core.storage.KeyValueStore;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.Facet;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.vo.SortType2;
import com.fenvovel.scout.data.vo.UserItem;
import com.fenvovel.scout.log.answers.SessionEvent;
import com.fenvovel.scout.log.answers.UpgradeField;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.module.ResultCode;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.common.Note;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.EntityDetail;
import com.fenvovel.scout.service.module.entity.vo.EntityDetailRequest;
import com.fenvovel.scout.service.module.entity.vo.EntityKind;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.scout.util.EntityHelper;
import com.fenvovel.scout.util.UserItemSorter;
import com.fenvovel.user.UserService;
import com.fenvovel.user.UserServiceException;
import com.fenvovel.user.vo.AuthorType;
import com.fenvovel.user.vo.ErrorCode;
import com.fenvovel.user.vo.InboxFolder;
import com.fenvovel.user.vo.Item;
import com.fenvovel.user.vo.ItemMarker;
import com.fenvovel.user.vo.ListItemsRequest;
import com.fenvovel.user.vo.ListItemsResponse;
import com.fenvovel.user.vo.ListMarkersRequest;
import com.fenvovel.user.vo.MarkRequest;
import com.fenvovel.user.vo.MarkResponse;
import com.fenvovel.user.vo.Marker;
import com.fenvovel.user.vo.MarkerExistsRequest;
import com.fenvovel.user.vo.SaveMarkerRequest;
import com.fenvovel.user.vo.SyncRequest;
import com.fenvovel.user.vo.SyncResponse;
import com.fenvovel.user.vo.SyncTargetType;
import com.fenvovel.user.vo.TargetType;
import com.fenvovel.user.vo.UnmarkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserItemCache extends CachedPreferences {
    /**
     * Created eagerly, so every caller, including the static helpers below, shares this one
     * instance and its itemsByMarker cache.
     */
    private static UserItemCache instance = new UserItemCache();
    /**
     * Read-once signal: requestRefresh sets it and takePendingRefresh returns it and clears it.
     */
    private static boolean pendingRefresh = false;
    private static boolean pendingReload = false;
    /**
     * Minimum gap between two note-usage analytics events sent by saveNotes: one day.
     */
    private static long noteCheckIntervalMillis = DateUtils.DAY_IN_MILLIS;
    private static boolean suppressFlag;
    /**
     * Cache of loaded items keyed by markerId; a missing key makes filterUserItems reload from the
     * service. Mark and unmark calls remove the key for the marker they touched.
     */
    Hashtable<String, ArrayList<UserItem>> itemsByMarker = new Hashtable<>();

    private UserItemCache() {
    }

    public static UserItemCache getInstance() {
        return instance;
    }

    /**
     * Asks the service for item changes since the stored sync timestamp. On an OK status it stores
     * the returned timestamp, which also resets the backing store, and returns true. On any other
     * status it copies the error into signInResult and returns false. A UserServiceException is
     * only logged, returns false and leaves signInResult unchanged. Synchronized so two syncs
     * cannot interleave their timestamp updates.
     */
    public final synchronized boolean sync(SignInResult signInResult) {
        boolean syncOk = false;
        SyncRequest syncRequest = new SyncRequest();
        syncRequest.context = ContextManager.getInstance().createServiceContext("syncRequestAction");
        syncRequest.applicationId = ContextManager.getInstance().getAppId();
        syncRequest.applicationSignature = ContextManager.getInstance().getDeviceSecret();
        syncRequest.secureToken = ContextManager.getInstance().getUserId();
        syncRequest.lastSyncTimestamp = instance.getLastUpdateTime();
        syncRequest.type = SyncTargetType.ITEMS;

        try {
            SyncResponse syncResponse = ServiceLocator.getInstance().getUserService().sync(syncRequest);
            if (syncResponse.status.status == ErrorCode.OK.value()) {
                syncOk = true;
                instance.setLastUpdateTime(syncResponse.syncTimestamp);
            } else {
                signInResult.setStatus(ResultCode.ERROR, syncResponse.status);
            }
        } catch (UserServiceException e) {
            Logger.log(LogPriority.warn, getClass(), "buildSyncRequest", e);
        }
        return syncOk;
    }

    /**
     * Stores the timestamp in the same store getStorage returns, then calls reset on that store so
     * the new value takes effect.
     */
    public final void setLastUpdateTime(long time) {
        this.putLong(SyncKey.lastUpdateTime.name(), time);
        DataStoreRegistry.getInstance().getUserItemStore().reset();
    }

    public final long getLastUpdateTime() {
        return this.getLong(SyncKey.lastUpdateTime.name());
    }

    /**
     * After removal getLastUpdateTime falls back to whatever getLong returns for a missing key,
     * and the next sync sends that value.
     */
    public final void clearLastUpdateTime() {
        this.remove(SyncKey.lastUpdateTime.name());
        DataStoreRegistry.getInstance().getUserItemStore().reset();
    }

    /**
     * The item is not added here: the call ends in markItem, which unmarks the folder's system
     * marker from the item.
     */
    public final void addUserItemBySystem(UserItem userItem, InboxFolder folder) {
        addUserItemToMarker(userItem, systemMarker(folder));
    }

    public final void addUserItemToMarker(UserItem userItem, Marker marker) {
        markItem(userItem.item, marker);
    }

    public final void markItemBySystem(Item item, InboxFolder folder) {
        markItem(item, systemMarker(folder));
    }

    // Removes the given marker from the item.
    public final void markItem(Item item, Marker marker) {
        removeUserItem(item.itemId, marker.markerId, marker.type);
    }

    /**
     * Marks the item again with its active user marker, but only when getUserMarkers still lists
     * that marker id as not deleted. A failed marker lookup returns null, which is treated as an
     * empty list, so nothing is marked. unfavoriteEntity calls this right after unmarking
     * FAVORITE.
     */
    public static void reapplyMarker(Item userItem) {
        String userMarkerId = getUserMarkerId(userItem);
        ArrayList<Marker> markers = instance.getUserMarkers();
        if (markers == null) {
            markers = new ArrayList<>();
        }

        if (userMarkerId != null) {
            for (Marker marker : markers) {
                if (!marker.isDeleted && marker.markerId.equals(userMarkerId)) {
                    instance.saveMarkedItem(userItem, marker);
                }
            }
        }
    }

    /**
     * Sends an unmark for the item and marker, passing markerId as the request's itemName field.
     * The cached list for the marker is dropped only when the call does not throw. Failures are
     * logged and not rethrown, so callers can't tell success from failure.
     */
    public final void removeUserItem(String itemId, String markerId, AuthorType markerType) {
        UserService service = ServiceLocator.getInstance().getUserService();

        UnmarkRequest req = new UnmarkRequest();
        req.context = ContextManager.getInstance().createServiceContext("removeUserItem");
        req.applicationSignature = ContextManager.getInstance().getDeviceSecret();
        req.applicationId = ContextManager.getInstance().getAppId();
        req.secureToken = ContextManager.getInstance().getUserId();
        req.itemId = itemId;
        req.itemName = markerId;
        req.ownerType = markerType;

        try {
            service.unmark(req);
            itemsByMarker.remove(markerId);
        } catch (Throwable e) {
            Logger.log(LogPriority.warn, this.getClass(), "removeUserItem failed", e);
        }
    }

    /**
     * For each of the entity's items under FAVORITE, removes the FAVORITE system marker and then
     * restores the item's user marker through reapplyMarker. A null or empty list leaves
     * everything as it is.
     */
    public static void unfavoriteEntity(Entity dependent) {
        ArrayList<Item> items = instance.getEntityItems(dependent, InboxFolder.FAVORITE);
        if (items != null && !items.isEmpty()) {
            Iterator<Item> iterator = items.iterator();

            while (iterator.hasNext()) {
                Item userItem = iterator.next();
                instance.markItemBySystem(userItem, InboxFolder.FAVORITE);
                reapplyMarker(userItem);
            }
        }

    }

    /**
     * Lists items for a new, empty Entity under the given marker, then unmarks both that marker
     * and the folder's system marker from each one. Two unmark calls go out per item, and each
     * drops its marker's cached list.
     */
    public final void updateItemsForMarker(InboxFolder folder, Marker marker) {
        Entity entity = new Entity();
        ArrayList<Item> list = listItemsForEntity(entity, marker);
        if (list != null && !list.isEmpty()) {
            for (Item item : list) {
                markItem(item, marker);
                markItemBySystem(item, folder);
            }
        }
    }

    /**
     * Copies the entity's existing notes JSON, read from its RECENT_STOP item, into the new item
     * so marking it again keeps the notes.
     */
    public final Item addEntity(Entity entity, String id, Marker marker) {
        String notesJson = getEntityNotesJson(entity);
        return addEntityItem(entity, id, null, marker, notesJson);
    }

    public final Item addEntity(Entity entity, String id, InboxFolder folder) {
        return addEntityBySystem(entity, id, folder);
    }

    public final Item addEntityBySystem(Entity entity, String id, InboxFolder folder) {
        return addEntity(entity, id, systemMarker(folder));
    }

    /**
     * Forwards to addEntityWithNote. The note string travels as the item name, not as notes
     * metadata.
     */
    public final Item addEntityBySystem(Entity entity, InboxFolder folder, String note) { return addEntityWithNote(entity, folder, note); }

    /**
     * Passes a null id, so addEntityItem reuses the id of an item already saved for the entity in
     * any folder. The note becomes the item name, and the existing notes JSON is carried along.
     */
    public final Item addEntityWithNote(Entity entity, InboxFolder folder, String note) {
        String notesJson = getEntityNotesJson(entity);
        return addEntityItem(entity, null, note, systemMarker(folder), notesJson);
    }

    private Item addEntityItemBySystem(Entity entity, String id, String name, InboxFolder folder, String savedNotesJson) {
        return addEntityItem(entity, id, name, systemMarker(folder), savedNotesJson);
    }

    /**
     * Writes the entity under the key "ENTITY~" plus its id, the same key getEntity2 reads. Both
     * sides use the platform default charset for the byte conversion. Failures are only logged.
     */
    public final void saveEntity(Entity entity) {
        DatabaseStore store = DataStoreRegistry.getInstance().getUserEntityStore();
        try {
            store.put(TargetType.ENTITY.name() + "~" + entity.entityId, entity.toJsonPacket().toString().getBytes());
        } catch (Throwable e) {
            Logger.log(LogPriority.warn, this.getClass(), "addUserItem failed", e);
        }
    }

    /**
     * Reads a Facet stored under "Event_Detail~" plus the entity id. Returns null when no bytes
     * are stored or when reading or parsing fails.
     */
    public final Facet getEventFacet(Entity entity) {
        DatabaseStore store = DataStoreRegistry.getInstance().getUserEntityStore();
        try {
            byte[] bytes = store.get("Event_Detail~" + entity.entityId);
            if (bytes != null) {
                Facet facet = new Facet();
                facet.fromJsonPacket(new JSONObject(new String(bytes)));
                return facet;
            }
        } catch (Throwable e) {
            Logger.log(LogPriority.warn, this.getClass(), "addUserItem failed", e);
        }
        return null;
    }

    /**
     * Loads the local copy written by saveEntity. Returns null when it is absent or can't be
     * parsed; syncEntities uses that null to decide which ids still need fetching.
     */
    public final Entity getEntity2(String entityId) {
        DatabaseStore store = DataStoreRegistry.getInstance().getUserEntityStore();
        try {
            byte[] bytes = store.get(TargetType.ENTITY.name() + "~" + entityId);
            if (bytes != null) {
                Entity entity = new Entity();
                entity.parseJson(new JSONObject(new String(bytes)));
                return entity;
            }
        } catch (Throwable e) {
            Logger.log(LogPriority.warn, this.getClass(), "addUserItem failed", e);
        }
        return null;
    }

    /**
     * Lists all USER-type markers, including ones flagged as deleted; callers such as
     * reapplyMarker filter on isDeleted. Returns null when the call throws.
     */
    public final ArrayList<Marker> getUserMarkers() {
        ListMarkersRequest req = new ListMarkersRequest();
        req.context = ContextManager.getInstance().createServiceContext("getUserMarks");
        req.applicationSignature = ContextManager.getInstance().getDeviceSecret();
        req.applicationId = ContextManager.getInstance().getAppId();
        req.secureToken = ContextManager.getInstance().getUserId();
        req.markerType = AuthorType.USER;

        UserService service = ServiceLocator.getInstance().getUserService();

        ArrayList<Marker> markers = null;
        try {
            markers = service.listMarkers(req).markers;
        } catch (Throwable e) {
            Logger.log(LogPriority.warn, this.getClass(), "Select userMarks failed", e);
        }

        return markers;
    }

    /**
     * Queries USER markers with the label filter set to the given string and returns the first
     * match, or null when there is no match or the call fails.
     */
    public final Marker getUserMarker(String markerId) {
        ListMarkersRequest req = new ListMarkersRequest();
        req.context = ContextManager.getInstance().createServiceContext("getUserMarks");
        req.applicationSignature = ContextManager.getInstance().getDeviceSecret();
        req.applicationId = ContextManager.getInstance().getAppId();
        req.secureToken = ContextManager.getInstance().getUserId();
        req.markerType = AuthorType.USER;
        req.label = markerId;

        UserService service = ServiceLocator.getInstance().getUserService();
        try {
            ArrayList<Marker> markers = service.listMarkers(req).markers;

            if (markers != null && markers.size() > 0) {
                return markers.get(0);
            }
        } catch (Throwable e) {
            Logger.log(LogPriority.warn, this.getClass(), "Select userMarks failed", e);
        }
        return null;

    }

    /**
     * Appends the entity ids of the folder's ENTITY items to entityIds, skipping ids already
     * present. The result is an ordered list without duplicates. listUserItemsBySystem goes to the
     * service and also refreshes the cached list for that folder.
     */
    private static void collectEntityIds(InboxFolder folder, ArrayList<String> entityIds) {
        ArrayList<UserItem> list = instance.listUserItemsBySystem(folder, SortType2.alphabet, false);
        for (UserItem item : list) {
            if (item.item.type == TargetType.ENTITY) {
                String entityId = item.item.correlationId;
                if (!entityIds.contains(entityId)) {
                    entityIds.add(entityId);
                }
            }
        }
    }

    /**
     * Gathers ids from RECENT_STOP, FAVORITE, HOME and WORK in that order; for example, an id
     * saved in both FAVORITE and WORK appears once. With no ids it returns true without any
     * network call. Synchronized so two entity syncs don't run over each other.
     */
    public final synchronized boolean syncEntities(boolean fullSync) {
        EntityDetailRequest request = new EntityDetailRequest();
        request.context = ContextManager.getInstance().createServiceContext("syncEntity");
        ArrayList<String> entityIds = new ArrayList<>(40);
        collectEntityIds(InboxFolder.RECENT_STOP, entityIds);
        collectEntityIds(InboxFolder.FAVORITE, entityIds);
        collectEntityIds(InboxFolder.HOME, entityIds);
        collectEntityIds(InboxFolder.WORK, entityIds);

        if (entityIds.size() == 0) {
            return true;
        } else {
            ArrayList<String> filteredIds;
            if (!fullSync) {
                // Only fetch entities that are not stored locally yet.
                filteredIds = new ArrayList<>();

                for (String entityId : entityIds) {
                    Entity entity = this.getEntity2(entityId);
                    if (entity == null) {
                        filteredIds.add(entityId);
                    }
                }
            } else {
                // A full sync refetches every collected id, even those already stored locally.
                // When a partial sync finds all ids stored, an empty list is still passed on.
                filteredIds = entityIds;
            }

            return fetchAndStoreEntities(filteredIds, fullSync);
        }
    }

    /**
     * Fetches details for the ids and times the fetch in milliseconds. Entities without a new id
     * are just saved locally. For each entity with a non-blank newEntityId, the items saved under
     * the old id are added again under the new id, and their user markers are re-added as well.
     * Returns true only when at least one detail came back. When refreshed is true, it logs
     * counts, move outcomes and the fetch time.
     */
    static boolean fetchAndStoreEntities(List<String> entityIds, boolean refreshed) {
        Long start = System.currentTimeMillis();
        ArrayList<EntityDetail> entityDetails = EntityHelper.fetchEntityDetails(entityIds);

        long time = System.currentTimeMillis() - start;
        boolean hasDetails = false;
        String stopText = "";
        String movedText = "";
        if (entityDetails != null && entityDetails.size() > 0) {
            // Keyed by entity id, so a repeated id keeps only its last detail and count below
            // counts distinct ids.
            HashMap<String, EntityDetail> detailMap = new HashMap<>();
            // Maps an entity id to the items saved under it in each folder. It is built lazily,
            // only when the first moved entity is met.
            HashMap<String, HashMap<InboxFolder, ArrayList<UserItem>>> folderGroups = new HashMap<>();

            for (EntityDetail detail : entityDetails) {
                detailMap.put(detail.entity.entityId, detail);
            }

            hasDetails = true;
            int count = detailMap.size();

            for (Map.Entry<String, EntityDetail> entry : detailMap.entrySet()) {
                String oldId = entry.getKey();
                EntityDetail detail = entry.getValue();
                if (detail.entity.newEntityId != null && detail.entity.newEntityId.trim().length() > 0) {
                    // Group the saved items of every folder by entity id once, so items of moved entities
                    // can be stored again under the new id.
                    if (folderGroups.size() == 0) {
                        // An item's entity id comes from its attached entity when there is one,
                        // otherwise from the item's correlationId. Every folder block below
                        // derives it the same way.
                        ArrayList<UserItem> workItems = instance.listUserItemsBySystem(InboxFolder.WORK, SortType2.time, false);
                        if (workItems.size() == 0) {
                            // "NA" records that there were no WORK items to move; the final log
                            // reports it instead of FAILURE.
                            movedText = "NA";
                        } else {
                            for (UserItem userItem : workItems) {
                                HashMap<InboxFolder, ArrayList<UserItem>> groupMap = new HashMap<>();
                                String entityId;
                                if (userItem.getEntity() == null) {
                                    entityId = userItem.item.correlationId;
                                } else {
                                    entityId = userItem.getEntity().entityId;
                                }

                                // The inner map is rebuilt by copying the other folders' lists and
                                // appending to this folder's list, then it replaces the old map
                                // under the same key. The HOME, FAVORITE and RECENT_STOP blocks
                                // repeat the pattern.
                                if (folderGroups.containsKey(entityId)) {
                                    ArrayList<UserItem> home = folderGroups.get(entityId).get(InboxFolder.HOME);
                                    if (home != null) {
                                        groupMap.put(InboxFolder.HOME, home);
                                    }

                                    ArrayList<UserItem> favorite = folderGroups.get(entityId).get(InboxFolder.FAVORITE);
                                    if (favorite != null) {
                                        groupMap.put(InboxFolder.FAVORITE, favorite);
                                    }

                                    ArrayList<UserItem> recent = folderGroups.get(entityId).get(InboxFolder.RECENT_STOP);
                                    if (recent != null) {
                                        groupMap.put(InboxFolder.RECENT_STOP, recent);
                                    }

                                    ArrayList<UserItem> work = folderGroups.get(entityId).get(InboxFolder.WORK);
                                    if (work == null) {
                                        work = new ArrayList<>();
                                    }

                                    work.add(userItem);
                                    groupMap.put(InboxFolder.WORK, work);
                                    folderGroups.put(entityId, groupMap);
                                } else {
                                    ArrayList<UserItem> work = new ArrayList<>();
                                    work.add(userItem);
                                    groupMap.put(InboxFolder.WORK, work);
                                    folderGroups.put(entityId, groupMap);
                                }
                            }
                        }

                        ArrayList<UserItem> homeItems = instance.listUserItemsBySystem(InboxFolder.HOME, SortType2.time, false);
                        if (homeItems.size() == 0) {
                            // No HOME items gives stopText "NA", just as an empty WORK folder
                            // gives movedText "NA".
                            stopText = "NA";
                        } else {
                            for (UserItem userItem : homeItems) {
                                HashMap<InboxFolder, ArrayList<UserItem>> groupMap = new HashMap<>();
                                String entityId;
                                if (userItem.getEntity() == null) {
                                    entityId = userItem.item.correlationId;
                                } else {
                                    entityId = userItem.getEntity().entityId;
                                }

                                if (folderGroups.containsKey(entityId)) {
                                    ArrayList<UserItem> work = folderGroups.get(entityId).get(InboxFolder.WORK);
                                    if (work != null) {
                                        groupMap.put(InboxFolder.WORK, work);
                                    }

                                    ArrayList<UserItem> fav = folderGroups.get(entityId).get(InboxFolder.FAVORITE);
                                    if (fav != null) {
                                        groupMap.put(InboxFolder.FAVORITE, fav);
                                    }

                                    ArrayList<UserItem> recent = folderGroups.get(entityId).get(InboxFolder.RECENT_STOP);
                                    if (recent != null) {
                                        groupMap.put(InboxFolder.RECENT_STOP, recent);
                                    }

                                    ArrayList<UserItem> home = folderGroups.get(entityId).get(InboxFolder.HOME);
                                    if (home == null) {
                                        home = new ArrayList<>();
                                    }

                                    home.add(userItem);
                                    groupMap.put(InboxFolder.HOME, home);
                                    folderGroups.put(entityId, groupMap);
                                } else {
                                    ArrayList<UserItem> work = new ArrayList<>();
                                    work.add(userItem);
                                    groupMap.put(InboxFolder.HOME, work);
                                    folderGroups.put(entityId, groupMap);
                                }
                            }
                        }

                        // FAVORITE and RECENT_STOP have no "NA" case, because only HOME and WORK
                        // outcomes are reported.
                        ArrayList<UserItem> favItems = instance.listUserItemsBySystem(InboxFolder.FAVORITE, SortType2.time, false);
                        if (favItems.size() > 0) {
                            for (UserItem userItem : favItems) {
                                HashMap<InboxFolder, ArrayList<UserItem>> groupMap = new HashMap<>();
                                String entityId;
                                if (userItem.getEntity() == null) {
                                    entityId = userItem.item.correlationId;
                                } else {
                                    entityId = userItem.getEntity().entityId;
                                }

                                if (folderGroups.containsKey(entityId)) {
                                    ArrayList<UserItem> work = folderGroups.get(entityId).get(InboxFolder.WORK);
                                    if (work != null) {
                                        groupMap.put(InboxFolder.WORK, work);
                                    }

                                    ArrayList<UserItem> home = folderGroups.get(entityId).get(InboxFolder.HOME);
                                    if (home != null) {
                                        groupMap.put(InboxFolder.HOME, home);
                                    }

                                    ArrayList<UserItem> recent = folderGroups.get(entityId).get(InboxFolder.RECENT_STOP);
                                    if (recent != null) {
                                        groupMap.put(InboxFolder.RECENT_STOP, recent);
                                    }

                                    ArrayList<UserItem> fav = folderGroups.get(entityId).get(InboxFolder.FAVORITE);
                                    if (fav == null) {
                                        fav = new ArrayList<>();
                                    }

                                    fav.add(userItem);
                                    groupMap.put(InboxFolder.FAVORITE, fav);
                                    folderGroups.put(entityId, groupMap);
                                } else {
                                    ArrayList<UserItem> fav = new ArrayList<>();
                                    fav.add(userItem);
                                    groupMap.put(InboxFolder.FAVORITE, fav);
                                    folderGroups.put(entityId, groupMap);
                                }
                            }
                        }

                        ArrayList<UserItem> recentItems = instance.listUserItemsBySystem(InboxFolder.RECENT_STOP, SortType2.time, false);
                        if (recentItems.size() > 0) {
                            for (UserItem userItem : recentItems) {
                                HashMap<InboxFolder, ArrayList<UserItem>> groupMap = new HashMap<>();
                                String entityId;
                                if (userItem.getEntity() == null) {
                                    entityId = userItem.item.correlationId;
                                } else {
                                    entityId = userItem.getEntity().entityId;
                                }

                                if (folderGroups.containsKey(entityId)) {
                                    ArrayList<UserItem> work = folderGroups.get(entityId).get(InboxFolder.WORK);
                                    if (work != null) {
                                        groupMap.put(InboxFolder.WORK, work);
                                    }

                                    ArrayList<UserItem> home = folderGroups.get(entityId).get(InboxFolder.HOME);
                                    if (home != null) {
                                        groupMap.put(InboxFolder.HOME, home);
                                    }

                                    ArrayList<UserItem> fav = folderGroups.get(entityId).get(InboxFolder.FAVORITE);
                                    if (fav != null) {
                                        groupMap.put(InboxFolder.FAVORITE, fav);
                                    }

                                    ArrayList<UserItem> recent = folderGroups.get(entityId).get(InboxFolder.RECENT_STOP);
                                    if (recent == null) {
                                        recent = new ArrayList<>();
                                    }

                                    recent.add(userItem);
                                    groupMap.put(InboxFolder.RECENT_STOP, recent);
                                    folderGroups.put(entityId, groupMap);
                                } else {
                                    ArrayList<UserItem> recent = new ArrayList<>();
                                    recent.add(userItem);
                                    groupMap.put(InboxFolder.RECENT_STOP, recent);
                                    folderGroups.put(entityId, groupMap);
                                }
                            }
                        }
                    }

                    // Only entities with saved items under the old id are re-added; the others
                    // fall through to the marker pass below.
                    if (folderGroups.containsKey(oldId)) {
                        // Carries the notes metadata found for the entity under its old id into
                        // the re-added items, so notes are not dropped by the move.
                        String savedNotes = getEntityNotesJson(detail.entity);
                        for (Map.Entry<InboxFolder, ArrayList<UserItem>> folderEntry : folderGroups.get(oldId).entrySet()) {
                            InboxFolder folder = folderEntry.getKey();

                            for (UserItem userItem : folderEntry.getValue()) {
                                // Switches the entity to its new id before each re-add, so the
                                // item is saved under the new id. The statement is repeated per
                                // item, but the value stays the same.
                                detail.entity.entityId = detail.entity.newEntityId;
                                // stopText reports the HOME move and movedText the WORK move. A
                                // folder without a re-added item keeps "" or "NA", and a blank
                                // value is logged as FAILURE.
                                if (folder == InboxFolder.HOME) {
                                    stopText = "SUCCESS";
                                } else if (folder == InboxFolder.WORK) {
                                    movedText = "SUCCESS";
                                }

                                // Keeps the original item id and name, so the item is marked again
                                // under the folder's system marker and not created as a new item.
                                instance.addEntityItemBySystem(detail.entity, userItem.item.itemId, userItem.item.name, folder, savedNotes);
                            }
                        }
                    }

                    // Uses the new id if any item was re-added above, otherwise still the old id.
                    // Each user marker found on those items is then marked again with the moved
                    // entity.
                    ArrayList<Item> items = instance.listItemsByEntityId(detail.entity.entityId);
                    if (!items.isEmpty()) {
                        for (Item item : items) {
                            ArrayList<ItemMarker> markers = item.getMarkers(AuthorType.USER);
                            if (markers != null && !markers.isEmpty()) {
                                for (ItemMarker marker : markers) {
                                    Marker userMarker = new Marker();
                                    userMarker.markerId = marker.markerId;
                                    userMarker.type = AuthorType.USER;
                                    instance.addEntityItem(detail.entity, item.itemId, item.name, userMarker, getEntityNotesJson(detail.entity));
                                }
                            }
                        }
                    }
                } else {
                    // Entities that did not move are stored locally, so a later partial
                    // syncEntities skips them.
                    instance.saveEntity(detail.entity);
                }
            }

            if (refreshed) {
                // Arguments are ids requested, distinct details returned, their difference, the
                // HOME and WORK outcomes, and the fetch time. For example, 5 ids with 3 details
                // returned logs 5, 3 and 2.
                AnalyticsLogger.logEntityDatasetSwitch(entityIds.size(), count, entityIds.size() - count,
                        (stopText.trim().length() != 0) ? (stopText) : ("FAILURE"), (movedText.trim().length() != 0) ? (movedText) : ("FAILURE"), time);
            }
        }

        return hasDetails;
    }

    /**
     * Creates a USER marker whose label is the given string; the service assigns the saved
     * marker's fields. Returns that marker, or null when the call fails.
     */
    public final Marker saveUserMarker(String markerId) {
        SaveMarkerRequest req = new SaveMarkerRequest();
        req.context = ContextManager.getInstance().createServiceContext("saveUserMark");
        req.applicationSignature = ContextManager.getInstance().getDeviceSecret();
        req.applicationId = ContextManager.getInstance().getAppId();
        req.secureToken = ContextManager.getInstance().getUserId();
        Marker marker = new Marker();
        marker.label = markerId;
        marker.type = AuthorType.USER;
        req.marker = marker;

        UserService service = ServiceLocator.getInstance().getUserService();

        Marker savedMarker = null;
        try {
            savedMarker = service.saveMarker(req).marker;
        } catch (Throwable e) {
            Logger.log(LogPriority.warn, this.getClass(), "Save User Marker failed", e);
        }

        return savedMarker;
    }

    /**
     * Flags the caller's marker object as deleted before sending it, so the save asks the service
     * to store the marker as deleted. The object stays modified even when the call fails. Returns
     * true only when the service sends a marker back.
     */
    public final boolean saveMarker(Marker marker) {
        SaveMarkerRequest request = new SaveMarkerRequest();
        request.context = ContextManager.getInstance().createServiceContext("saveUserMark");
        request.applicationSignature = ContextManager.getInstance().getDeviceSecret();
        request.applicationId = ContextManager.getInstance().getAppId();
        request.secureToken = ContextManager.getInstance().getUserId();
        marker.isDeleted = true;
        request.marker = marker;

        UserService service = ServiceLocator.getInstance().getUserService();

        try {
            marker = service.saveMarker(request).marker;
            return marker != null;
        } catch (Throwable e) {
            Logger.log(LogPriority.warn, this.getClass(), "Select userMarks failed", e);
        }

        return false;
    }

    /**
     * True when the service lists at least one item for the entity carrying the folder's active
     * system marker. A failed query yields null, so this returns false.
     */
    public final boolean hasEntityItem(Entity entity, InboxFolder folder) {
        ArrayList<Item> items = listItemsForEntity(entity, systemMarker(folder));
        return items != null && !items.isEmpty();
    }

    /**
     * Returns false both when the marker is absent and when the call fails.
     */
    public final boolean markerExists(Marker marker) {
        UserService service = ServiceLocator.getInstance().getUserService();

        MarkerExistsRequest request = new MarkerExistsRequest();
        request.context = ContextManager.getInstance().createServiceContext("MarkExists");
        request.applicationSignature = ContextManager.getInstance().getDeviceSecret();
        request.applicationId = ContextManager.getInstance().getAppId();
        request.secureToken = ContextManager.getInstance().getUserId();
        request.marker = marker;

        boolean exists = false;
        try {
            exists = service.markerExists(request).exists;
        } catch (Throwable e) {
            Logger.log(LogPriority.warn, this.getClass(), "Select Items failed", e);
        }

        return exists;
    }

    public final ArrayList<Item> getEntityItems(Entity entity, InboxFolder folder) {
        return listItemsForEntity(entity, systemMarker(folder));
    }

    /**
     * Keeps, in input order, each item that has a marker of the same type and id that is not
     * flagged removed. The break stops an item from being added twice when it carries the marker
     * more than once.
     */
    private static ArrayList<Item> filterItemsByMarker(ArrayList<Item> items, Marker marker) {
        ArrayList<Item> result = new ArrayList<>();

        for (Item userItem : items) {
            ArrayList<ItemMarker> markers = userItem.getMarkers(marker.type);
            if (markers != null) {
                for (ItemMarker itemMarker : markers) {
                    if (itemMarker.markerId.equals(marker.markerId) && !itemMarker.isRemoved) {
                        result.add(userItem);
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Queries by marker, ENTITY type, entity id and entity name, then filters the response again
     * on the client side by active marker. Returns null for a null entity or a failed call, and
     * otherwise a list that may be empty.
     */
    public final ArrayList<Item> listItemsForEntity(Entity entity, Marker marker) {
        ArrayList<Item> result = null;
        if (entity != null) {
            ListItemsRequest request = new ListItemsRequest();
            request.context = ContextManager.getInstance().createServiceContext("addUserItem");
            request.applicationSignature = ContextManager.getInstance().getDeviceSecret();
            request.applicationId = ContextManager.getInstance().getAppId();
            request.secureToken = ContextManager.getInstance().getUserId();
            request.markerId = marker.markerId;
            request.markerType = marker.type;
            request.itemType = TargetType.ENTITY;
            request.correlationId = entity.entityId;
            request.name = entity.name;

            UserService service = ServiceLocator.getInstance().getUserService();

            try {
                ListItemsResponse response = service.listItems(request);
                ArrayList<Item> items = response.items;
                result = filterItemsByMarker(items, marker);
            } catch (Throwable e) {
                Logger.log(LogPriority.warn, this.getClass(), "Select Items failed", e);
            }
        }

        return result;
    }

    public final ArrayList<UserItem> searchUserItems(String text, InboxFolder folder, SortType2 sortType, boolean sortFlag) {
        Marker marker = systemMarker(folder);
        return this.filterUserItems(text, marker, sortType, sortFlag);
    }

    /**
     * Same as the overload above with sortFlag false.
     */
    public final ArrayList<UserItem> searchUserItems(String text, InboxFolder folder, SortType2 sortType) {
        Marker marker = systemMarker(folder);
        return this.filterUserItems(text, marker, sortType, false);
    }

    public final ArrayList<UserItem> searchUserItems(String text, Marker marker, SortType2 sortType, boolean sortFlag) {
        return this.filterUserItems(text, marker, sortType, sortFlag);
    }

    /**
     * Uses the cached list for the marker, loading it only when the key is absent; sortType and
     * sortFlag affect only that load. An item matches on its own name, or failing that on its
     * entity's formatted name or display address. A null text becomes an empty query, which
     * matches every item.
     */
    private ArrayList<UserItem> filterUserItems(String text, Marker marker, SortType2 sortType, boolean sortFlag) {
        String query = (text == null ? "" : text).toLowerCase(Locale.US);
        if (!this.itemsByMarker.containsKey(marker.markerId)) {
            loadUserItems(marker, sortType, sortFlag);
        }

        ArrayList<UserItem> list = this.itemsByMarker.get(marker.markerId);
        ArrayList<UserItem> lastFound = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (UserItem userItem : list) {
                if (matchesQuery(userItem.item.name, query)) {
                    lastFound.add(userItem);
                } else {
                    Entity entity = userItem.getEntity();
                    if (entity != null && entity.name != null && matchesQuery(AddressFormatter.getEntityName(entity), query)) {
                        lastFound.add(userItem);
                    } else if (entity != null && entity.displayAddress != null && entity.displayAddress.formattedAddress != null && matchesQuery(entity.displayAddress.formattedAddress, query)) {
                        lastFound.add(userItem);
                    }
                }
            }
        }
        return lastFound;
    }

    /**
     * Always reloads from the service, replacing any cached list for the folder.
     */
    public final ArrayList<UserItem> listUserItemsBySystem(InboxFolder folder, SortType2 sortType, boolean sortFlag) {
        return loadUserItems(systemMarker(folder), sortType, sortFlag);
    }

    /**
     * The new list is cached before the request, so a failed call leaves an empty list cached
     * until a mark or unmark for this marker removes it. The marker is applied both in the request
     * and again by filterItemsByMarker.
     */
    public final ArrayList<UserItem> loadUserItems(Marker marker, SortType2 sortType, boolean sortFlag) {
        ArrayList<UserItem> userItems = new ArrayList<>();
        this.itemsByMarker.put(marker.markerId, userItems);

        UserService service = ServiceLocator.getInstance().getUserService();

        ListItemsRequest req = new ListItemsRequest();
        req.context = ContextManager.getInstance().createServiceContext("listUserItem");
        req.applicationSignature = ContextManager.getInstance().getDeviceSecret();
        req.applicationId = ContextManager.getInstance().getAppId();
        req.secureToken = ContextManager.getInstance().getUserId();
        req.markerId = marker.markerId;
        req.markerType = marker.type;
        req.itemType = TargetType.ENTITY;

        try {
            ListItemsResponse response = service.listItems(req);
            ArrayList<Item> items = response.items;
            ArrayList<Item> markedItems = filterItemsByMarker(items, marker);

            for (Item markedItem : markedItems) {
                UserItem item = new UserItem();
                item.item = markedItem;
                userItems.add(item);
            }

            // A SYSTEM marker's id is a folder name (see systemMarker), so valueOf gives its
            // folder; user markers are sorted with the FAVORITE rules. A SYSTEM id that isn't a
            // folder name throws, which the catch logs, and the list is left unsorted.
            if (marker.type == AuthorType.SYSTEM) {
                UserItemSorter.sortUserItems(userItems, sortType, sortFlag, InboxFolder.valueOf(marker.markerId));
            } else {
                UserItemSorter.sortUserItems(userItems, sortType, sortFlag, InboxFolder.FAVORITE);
            }

        } catch (Throwable e) {
            Logger.log(LogPriority.warn, this.getClass(), "listUserItem failed", e);
        }

        return userItems;
    }

    /**
     * Lists all ENTITY items for the id with no marker filter, so items carrying any marker are
     * returned. Items are added only on an OK status; otherwise an empty list comes back.
     */
    private ArrayList<Item> listItemsByEntityId(String entityId) {
        ArrayList<Item> lastFound = new ArrayList<>();
        UserService userService = ServiceLocator.getInstance().getUserService();

        ListItemsRequest req = new ListItemsRequest();
        req.context = ContextManager.getInstance().createServiceContext("listUserItem");
        req.applicationSignature = ContextManager.getInstance().getDeviceSecret();
        req.applicationId = ContextManager.getInstance().getAppId();
        req.secureToken = ContextManager.getInstance().getUserId();

        req.correlationId = entityId;
        req.itemType = TargetType.ENTITY;

        try {
            ListItemsResponse response = userService.listItems(req);
            if (response.status.status == ErrorCode.OK.value()) {
                lastFound.addAll(response.items);
            }
        } catch (Throwable e) {
            Logger.log(LogPriority.warn, getClass(), "listUserItem failed", e);
        }

        return lastFound;
    }

    @Override
    protected final KeyValueStore<String, byte[]> getStorage() {
        return DataStoreRegistry.getInstance().getUserItemStore();
    }

    /**
     * Builds a new marker on every call, with id and label both set to the folder's name, for
     * example "FAVORITE" for InboxFolder.FAVORITE.
     */
    public static Marker systemMarker(InboxFolder folder) {
        Marker marker = new Marker();
        marker.markerId = folder.name();
        marker.label = folder.name();
        marker.type = AuthorType.SYSTEM;
        return marker;
    }

    /**
     * Adds the marker to the caller's item before the request, so the item is changed even when
     * the call fails. The finally block drops the marker's cached list whether or not the call
     * succeeded. Returns the service's marked item, or null when the call fails.
     */
    public final Item saveMarkedItem(Item item, Marker marker) {
        item.addMarker(marker);

        UserService service = ServiceLocator.getInstance().getUserService();

        MarkRequest request = new MarkRequest();
        request.context = ContextManager.getInstance().createServiceContext("addUserItem");
        request.applicationSignature = ContextManager.getInstance().getDeviceSecret();
        request.applicationId = ContextManager.getInstance().getAppId();
        request.secureToken = ContextManager.getInstance().getUserId();
        request.markerType = marker.type;
        request.markerId = marker.markerId;
        request.item = item;

        Item markedItem = null;
        try {
            MarkResponse response = service.mark(request);
            markedItem = response.markedItem;
        } catch (Throwable e) {
            Logger.log(LogPriority.warn, this.getClass(), "addUserItem failed", e);
        } finally {
            this.itemsByMarker.remove(marker.markerId);
        }

        return markedItem;
    }

    /**
     * Builds a fresh entity item carrying one marker and sends it in a mark request. Given notes
     * metadata replaces whatever the item held before. On success it also saves the entity
     * locally, and for Event entities it starts an EntityUpdateTask. The marker's cached list is
     * dropped in every case.
     */
    private Item addEntityItem(Entity entity, String id, String name, Marker marker, String savedNotesJson) {
        UserItem userItem = new UserItem();
        userItem.entity = entity;
        Item item = new Item();
        // With no id given, the first item found for the entity is reused, checking FAVORITE,
        // RECENT_STOP, HOME and WORK in that order. If none exists the id is left unset.
        if (id != null) {
            item.itemId = id;
        } else {
            // Reuse the id of an item already saved for this entity.
            ArrayList<Item> tmpItems = getEntityItems(entity, InboxFolder.FAVORITE);
            if (tmpItems != null && tmpItems.size() > 0) {
                item.itemId = tmpItems.get(0).itemId;
            } else {
                tmpItems = getEntityItems(entity, InboxFolder.RECENT_STOP);
                if (tmpItems != null && tmpItems.size() > 0) {
                    item.itemId = tmpItems.get(0).itemId;
                } else {
                    tmpItems = getEntityItems(entity, InboxFolder.HOME);
                    if (tmpItems != null && tmpItems.size() > 0) {
                        item.itemId = tmpItems.get(0).itemId;
                    } else {
                        tmpItems = getEntityItems(entity, InboxFolder.WORK);
                        if (tmpItems != null && tmpItems.size() > 0) {
                            item.itemId = tmpItems.get(0).itemId;
                        }
                    }
                }
            }
        }

        // The item points back to its entity through correlationId, which the sync code reads when
        // an item has no attached entity.
        item.correlationId = userItem.getEntity().entityId;
        if (TextUtils.isEmpty(item.name)) {
            // Name fallback: the given name, then the entity's name, then an empty string. For
            // example, saveNotes passes "" and so gets the entity's name.
            if (TextUtils.isEmpty(name)) {
                name = userItem.getEntity().name;
            }
            name = name == null ? "" : name;
            item.name = name;
        }
        item.type = TargetType.ENTITY;
        item.modifiedUtcTimestamp = System.currentTimeMillis();
        item.metadata = savedNotesJson;
        item.addMarker(marker);
        userItem.item = item;

        UserService service = ServiceLocator.getInstance().getUserService();

        MarkRequest req = new MarkRequest();
        req.context = ContextManager.getInstance().createServiceContext("addUserItem");
        req.applicationSignature = ContextManager.getInstance().getDeviceSecret();
        req.applicationId = ContextManager.getInstance().getAppId();
        req.secureToken = ContextManager.getInstance().getUserId();
        req.markerType = marker.type;
        req.markerId = marker.markerId;
        req.item = item;

        try {
            MarkResponse response = service.mark(req);
            // The entity is saved locally only after the mark call returns without throwing.
            saveEntity(entity);
            if (entity.entityKind == EntityKind.Event) {
                new EntityUpdateTask(this, entity).execute(new Void[0]);
            }
            return response.markedItem;
        } catch (Throwable e) {
            Logger.log(LogPriority.warn, this.getClass(), "addUserItem failed", e);
        } finally {
            this.itemsByMarker.remove(marker.markerId);
        }

        return null;
    }

    /**
     * Returns the id of the last USER marker on the item that is not flagged removed, or null when
     * there is none. For example, markers [a removed, b, c removed] give "b".
     */
    public static String getUserMarkerId(Item item) {
        ArrayList<ItemMarker> m = item.getMarkers(AuthorType.USER);
        String userMarkerId = null;
        for (ItemMarker itemMarker : m) {
            userMarkerId = !itemMarker.isRemoved ? itemMarker.markerId : userMarkerId;
        }
        return userMarkerId;
    }

    // Matches the query at the start of the text or at the start of any word after a space or comma.
    private static boolean matchesQuery(String text, String query) {
        // For example, text "Cafe,Bar" matches query "bar" through ",bar", while query "ar"
        // matches nothing. An empty or null query matches any text, but a non-empty query never
        // matches null or empty text.
        boolean matches = false;
        if (query != null && query.length() != 0) {
            if (text != null && text.length() > 0) {
                text = text.toLowerCase(Locale.US);
                query = query.toLowerCase(Locale.US);
                if (text.startsWith(query) || text.contains(" " + query) || text.contains("," + query)) {
                    matches = true;
                }
            }
        } else {
            matches = true;
        }

        return matches;
    }

    /**
     * Returns whether a refresh was requested and clears the request, so only the first caller
     * after requestRefresh sees true.
     */
    public static boolean takePendingRefresh() {
        boolean ret = pendingRefresh;
        pendingRefresh = false;
        return ret;
    }

    public static void requestRefresh() {
        pendingRefresh = true;
    }

    /**
     * Same read-once pattern as takePendingRefresh, for the reload request.
     */
    public static boolean takePendingReload() {
        boolean ret = pendingReload;
        pendingReload = false;
        return ret;
    }

    public static void requestReload() {
        pendingReload = true;
    }

    /**
     * Read-once as well: a true value set by setSuppressFlag is seen by one caller only.
     */
    public static boolean takeSuppressFlag() {
        boolean ret = suppressFlag;
        suppressFlag = false;
        return ret;
    }

    public static void setSuppressFlag(boolean flag) {
        suppressFlag = flag;
    }

    /**
     * Returns the stored keyword set by casting the store's value. It is null when nothing has
     * been stored.
     */
    public static LinkedHashSet<String> getOneboxKeywords() {
        return (LinkedHashSet) DataStoreRegistry.getInstance().getOneboxKeywordsStore().get(SyncKey.oneboxKeywords.name());
    }

    /**
     * Puts the set, then resets the store, as setLastUpdateTime does for the item store.
     */
    public static void setOneboxKeywords(LinkedHashSet<String> keywords) {
        DataStoreRegistry.getInstance().getOneboxKeywordsStore().put(SyncKey.oneboxKeywords.name(), keywords);
        DataStoreRegistry.getInstance().getOneboxKeywordsStore().reset();
    }

    public static void clearOneboxKeywords() {
        DataStoreRegistry.getInstance().getOneboxKeywordsStore().remove(SyncKey.oneboxKeywords.name());
        DataStoreRegistry.getInstance().getOneboxKeywordsStore().reset();
    }

    /**
     * Saves the notes as a JSON array in the metadata of the entity's RECENT_STOP item, creating
     * or reusing that item. An empty list stores "", which clears any earlier notes. A null entity
     * or null list does nothing. Exceptions are printed and swallowed.
     */
    public static void saveNotes(Entity entity, ArrayList<Note> notes) {
        try {
            String jsonNotes = "";
            if (entity != null && notes != null) {
                if (notes.size() > 0) {
                    JSONArray array = new JSONArray();

                    for (Note item : notes) {
                        array.put(item.toJsonPacket());
                    }

                    jsonNotes = array.toString();
                    // Report note usage at most once per interval.
                    if (!AppPrefs.getInstance().isNotesRecorded() || System.currentTimeMillis() - AppPrefs.getInstance().getLastNotesRecordTime() > noteCheckIntervalMillis) {
                        AppPrefs.getInstance().setNotesRecorded();
                        AppPrefs.getInstance().setLastNotesRecordTime(System.currentTimeMillis());
                        Answers.getInstance().logCustom((new CustomEvent(SessionEvent.NOTES_ON_CARD.name())).putCustomAttribute(UpgradeField.isUsedNotes.name(), "Yes"));
                    }
                }

                instance.addEntityItemBySystem(entity, null, "", InboxFolder.RECENT_STOP, jsonNotes);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Reads the notes from the metadata of the first RECENT_STOP item for the entity. Missing
     * fields default to an empty string and 0. No item or empty metadata gives an empty list, but
     * malformed JSON gives null.
     */
    public static ArrayList<Note> getNotes(Entity entity) {
        ArrayList<Note> result = new ArrayList<>();

        try {
            ArrayList<Item> entityItems = instance.getEntityItems(entity, InboxFolder.RECENT_STOP);
            if (entityItems != null && !entityItems.isEmpty()) {
                Item item = entityItems.get(0);
                String jsonString = item.metadata;
                if (jsonString != null && !jsonString.isEmpty()) {
                    JSONArray array = new JSONArray(jsonString);
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); ++i) {
                            Note note = new Note();
                            JSONObject jsonObj = array.getJSONObject(i);
                            if (jsonObj != null) {
                                note.noteStr = jsonObj.optString("noteStr");
                                note.color = jsonObj.optInt("color");
                            }

                            result.add(note);
                        }
                    }
                }
            }
        } catch (JSONException ex) {
            result = null;
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Returns "" when the entity has no RECENT_STOP item. When one exists, its metadata is
     * returned as stored, which may be null.
     */
    private static String getEntityNotesJson(Entity entity) {
        ArrayList<Item> userItems = instance.getEntityItems(entity, InboxFolder.RECENT_STOP);
        String jsonMetadata = "";
        if (userItems != null && !userItems.isEmpty()) {
            Item item = userItems.get(0);
            if (item != null) {
                jsonMetadata = item.metadata;
            }
        }

        return jsonMetadata;
    }

    /**
     * Same check as hasEntityItem under another name.
     */
    public final boolean isInFolder(Entity entity, InboxFolder folder) { return hasEntityItem(entity, folder); }
}
