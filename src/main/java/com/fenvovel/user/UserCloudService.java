/*
 * Runs the user service's item, marker and profile requests against a local SQLite database. Each
 * public call opens its own connection through openDatabase, works through UserDatabase or
 * SyncManager, closes the connection, and returns a response whose ServiceStatus holds an
 * ErrorCode value. Item and marker writes serialize on markerLock, profile writes on profileLock,
 * and sync on syncLock, while init, setAllStatus and applyStatus use the class monitor, so calls
 * in different groups can overlap. Records created here get a syncId, and new markers a markerId,
 * built from '-' plus a timestamp; unmarkItem and saveMarker check for that leading '-' to choose
 * between deleting a row and recording a change. Any Throwable in a request method is rethrown
 * wrapped in UserServiceException.
 */
package com.fenvovel.user;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.fenvovel.foundation.util.Md5;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.ServiceStatus;
import com.fenvovel.user.vo.AuthorType;
import com.fenvovel.user.vo.ErrorCode;
import com.fenvovel.user.vo.Item;
import com.fenvovel.user.vo.ItemMarker;
import com.fenvovel.user.vo.ListItemsRequest;
import com.fenvovel.user.vo.ListItemsResponse;
import com.fenvovel.user.vo.ListMarkersRequest;
import com.fenvovel.user.vo.ListMarkersResponse;
import com.fenvovel.user.vo.ListProfilesRequest;
import com.fenvovel.user.vo.ListProfilesResponse;
import com.fenvovel.user.vo.MarkRequest;
import com.fenvovel.user.vo.MarkResponse;
import com.fenvovel.user.vo.MarkerExistsRequest;
import com.fenvovel.user.vo.MarkerExistsResponse;
import com.fenvovel.user.vo.SaveMarkerRequest;
import com.fenvovel.user.vo.SaveMarkerResponse;
import com.fenvovel.user.vo.SaveProfileRequest;
import com.fenvovel.user.vo.SaveProfileResponse;
import com.fenvovel.user.vo.SyncRequest;
import com.fenvovel.user.vo.SyncResponse;
import com.fenvovel.user.vo.UnmarkRequest;
import com.fenvovel.user.vo.UnmarkResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

/**
 * Holds only static members; apart from the three lock objects it keeps no shared state, so each
 * call depends only on its request and the database.
 */
final class UserCloudService
{
    /**
     * Guards sync only. It is a different monitor from markerLock, so a sync can run while
     * markItem or saveMarker is writing.
     */
    private static final Object syncLock = new Object();

    /**
     * Reads the database location from the "service.user.sqlite.database" config property and
     * opens it for the shared application. The caller owns the returned connection and must close
     * it. The connection's own locking is switched off, so concurrent access is ordered only by
     * this class's synchronization.
     */
    private static SQLiteDatabase openDatabase()
    {
        ServiceConfig serviceCfg = ServiceHolder.getInstance().config;
        String dir = serviceCfg.getProperty("service.user.sqlite.database");
        SQLiteDatabase db = UserDatabase.openDatabase(ServiceHolder.getInstance().application, dir);
        db.setLockingEnabled(false);
        return db;
    }

    /**
     * Creates the tables on a fresh connection. Failures are logged, not thrown, so a caller
     * cannot tell from this call that setup failed. The connection is closed in either case.
     */
    public synchronized static void init()
    {
        SQLiteDatabase db = null;
        try
        {
            db = openDatabase();
            UserDatabase.createTables(db);
        }
        catch(Throwable e)
        {
            UserLogger.logTraceWithError(UserCloudService.class, LogPriority.error, "init failed.", e);
        }
        finally
        {
            if(db != null)
            {
                db.close();
            }
        }
    }

    /**
     * Sets the status of every user marker and every item to the given state. The connection is
     * opened before the try, so a failure to open reaches the caller, while errors during the
     * update are only printed.
     */
    public synchronized static void setAllStatus(RecordState status)
    {
        SQLiteDatabase db = openDatabase();
        try
        {
            applyStatus(db, status);
        }
        catch(Throwable e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(db != null)
            {
                db.close();
            }
        }
    }

    /**
     * Both updates share one transaction. Markers are limited to rows whose type is
     * AuthorType.USER, while the item update has no where clause, so every item row changes.
     */
    private synchronized static boolean applyStatus(SQLiteDatabase db, RecordState status)
    {
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put("status", status.value());
        db.update("Marker", values, "type=?", new String[]{AuthorType.USER.name()});

        db.update("Item", values, null, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        return false;
    }
    
    /**
     * Passes every filter in the request straight to UserDatabase.queryItems and copies each
     * matching row into the response with status OK.
     */
    public static ListItemsResponse listItems(ListItemsRequest listItemsReq) throws UserServiceException
    {
        ListItemsResponse listItemsResp;

        SQLiteDatabase db = null;
        long start = System.currentTimeMillis();
        try
        {
            UserLogger.logTrace(UserCloudService.class, LogPriority.debug, "start listItems request to cloud.");

            db = openDatabase();
            List<ROItem> itemList = UserDatabase.queryItems(db, listItemsReq.itemId, listItemsReq.itemType,
                                                            listItemsReq.correlationId, listItemsReq.markerType,
                                                            listItemsReq.markerId, listItemsReq.name);
            ServiceStatus status = new ServiceStatus();
            status.status = ErrorCode.OK.value();
            listItemsResp = new ListItemsResponse();
            for(ROItem ro : itemList)
            {
                listItemsResp.items.add(ro);
            }
            listItemsResp.status = status;
        }
        catch(Throwable e)
        {
            throw new UserServiceException(e);
        }
        finally
        {
            if(db != null)
            {
                db.close();
            }
            // Runs in finally, so the elapsed milliseconds are logged even when the request
            // failed.
            UserLogger.logTrace(UserCloudService.class, LogPriority.debug,
                     "finish listItems request to cloud, and cost time is "
                             + (System.currentTimeMillis() - start));
        }

        return listItemsResp;
    }

    /**
     * Serializes item and marker writes across markItem, unmarkItem, saveMarker and saveItem. Java
     * monitors are reentrant, so saveItem can take this lock again while its caller already holds
     * it.
     */
    private static final Object markerLock = new Object();

    /**
     * Writes an item and returns what UserDatabase gives back, or null if a JSONException is
     * thrown. A null itemId means insert: a random UUID becomes the id and syncId becomes '-' plus
     * the modified timestamp, so a timestamp of 42 gives "-42". Any other itemId means update.
     * Writes use the caller's connection and transaction, and nothing is committed here.
     */
    private static ROItem saveItem(SQLiteDatabase db, String itemId, ROItem item)
    {
        synchronized(markerLock)
        {
            try
            {
                if(itemId == null)
                {
                    itemId = UUID.randomUUID().toString();
                    item.syncId = '-' + String.valueOf(item.modifiedUtcTimestamp);
                    item.itemId = itemId;
                    // The hash is taken after syncId and itemId are set, so the packet it covers
                    // includes them.
                    item.description = Md5.md5(item.toJsonPacket().toString());
                    return UserDatabase.insertItem(db, item, RecordState.RECORD_NEW);
                }
                else
                {
                    item.description = Md5.md5(item.toJsonPacket().toString());
                    // An item whose action is still RECORD_NEW keeps that state through later
                    // edits; every other item is written as RECORD_UPDATE.
                    if(item.action == RecordState.RECORD_NEW)
                    {
                        return UserDatabase.updateItem(db, item, itemId, RecordState.RECORD_NEW);
                    }
                    else
                    {
                        return UserDatabase.updateItem(db, item, itemId, RecordState.RECORD_UPDATE);
                    }
                }
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Adds or refreshes one marker on an item and saves it in one transaction. The item is found
     * by itemId, or else by type plus correlationId. With neither given, or with an itemId that
     * matches no row, the response is InvalidRequest. If no row matches the type and
     * correlationId, a new ROItem is created and later inserted. If several rows match, they are
     * merged into one before the marker is added.
     */
    public static MarkResponse markItem(MarkRequest req) throws UserServiceException
    {
        synchronized(markerLock)
        {
            SQLiteDatabase db = null;
            long start = System.currentTimeMillis();
            try
            {
                UserLogger.logTrace(UserCloudService.class, LogPriority.debug, "start markItem request to cloud.");

                db = openDatabase();
                long now = System.currentTimeMillis();

                ServiceStatus status = null;
                MarkResponse resp = null;
                status = new ServiceStatus();
                resp = new MarkResponse();

                // Everything from lookup to save is committed only if setTransactionSuccessful is
                // reached. If anything throws, endTransaction in finally leaves the transaction
                // uncommitted.
                db.beginTransaction();
                Item item = req.item;
                ROItem itemRet = null;
                if(item.itemId != null)
                {
                    itemRet = UserDatabase.getItem(db, item.itemId);
                }
                else if(item.correlationId != null && item.type != null)
                {
                    List<ROItem> itemList = UserDatabase.queryItems(db, null, item.type, item.correlationId, null, null,
                                                                    null);
                    if(itemList.size() == 1)
                    {
                        itemRet = itemList.get(0);
                    }
                    else if(itemList.size() > 1)
                    {
                        // merge
                        if(itemList.size() > 1)
                        {
                            // The merge keeps the row with the largest modifiedUtcTimestamp. For
                            // each markerId and author type, it keeps the marker with the latest
                            // markedUtcTimestamp across all rows. Example: rows A (modified 100)
                            // and B (modified 200) both carry system marker m1, marked at 5 in A
                            // and 3 in B. B survives and takes A's m1 at 5, and A is deleted.
                            Map<String, ItemMarker> sysmarkers = new HashMap<String, ItemMarker>();
                            Map<String, ItemMarker> usermarkers = new HashMap<String, ItemMarker>();
                            ROItem newest = null;
                            for(ROItem ro : itemList)
                            {
                                if(newest == null)
                                {
                                    newest = ro;
                                }
                                else
                                {
                                    // On equal timestamps the row met first stays newest, because
                                    // only a strictly larger value replaces it.
                                    newest = newest.modifiedUtcTimestamp < ro.modifiedUtcTimestamp ? ro : newest;
                                }

                                for(ItemMarker sm : ro.getMarkers(AuthorType.SYSTEM))
                                {
                                    ItemMarker dupsm = sysmarkers.get(sm.markerId);
                                    if(dupsm != null)
                                    {
                                        if(dupsm.markedUtcTimestamp < sm.markedUtcTimestamp)
                                        {
                                            sysmarkers.put(sm.markerId, sm);
                                        }
                                    }
                                    else
                                    {
                                        sysmarkers.put(sm.markerId, sm);
                                    }
                                }

                                for(ItemMarker um : ro.getMarkers(AuthorType.USER))
                                {
                                    ItemMarker dupum = usermarkers.get(um.markerId);
                                    if(dupum != null)
                                    {
                                        if(dupum.markedUtcTimestamp < um.markedUtcTimestamp)
                                        {
                                            usermarkers.put(um.markerId, um);
                                        }
                                    }
                                    else
                                    {
                                        usermarkers.put(um.markerId, um);
                                    }
                                }

                            }

                            for(Object o : sysmarkers.keySet())
                            {
                                newest.setMarker(sysmarkers.get(o), AuthorType.SYSTEM);
                            }

                            for(Object o : usermarkers.keySet())
                            {
                                newest.setMarker(usermarkers.get(o), AuthorType.USER);
                            }

                            // Every row except the survivor, compared by itemId, is collected for
                            // deletion.
                            List<String> dupItems = new ArrayList<String>();
                            for(ROItem ro : itemList)
                            {
                                if(!ro.itemId.equals(newest.itemId))
                                {
                                    dupItems.add(ro.itemId);
                                }
                            }
                            UserDatabase.deleteItems(db, dupItems);

                            // The survivor is saved here with a fresh timestamp, then saved again
                            // below once the requested marker has been added.
                            newest.modifiedUtcTimestamp = System.currentTimeMillis();
                            itemRet = saveItem(db, newest.itemId, newest);
                        }
                        else
                        {
                            itemRet = itemList.get(0);
                        }
                    }
                    else
                    {
                        // The empty ROItem has a null itemId, so the saveItem call below inserts
                        // it under a new UUID.
                        itemRet = new ROItem();
                    }
                }

                if(itemRet != null)
                {
                    // Type, correlationId, name and metadata from the request replace the stored
                    // values, and a request field left null also overwrites the stored value with
                    // null.
                    itemRet.type = item.type;
                    itemRet.correlationId = item.correlationId;
                    itemRet.name = item.name;

                    itemRet.metadata = item.metadata;
                }

                if(itemRet == null)
                {
                    status.status = ErrorCode.InvalidRequest.value();
                    status.message = "Item does not exist with the given ID";
                    resp.status = status;
                }
                else
                {
                    // The marker gets the request time and is stored under the author type given
                    // in the request.
                    ItemMarker marker = new ItemMarker();
                    marker.markerId = req.markerId;
                    marker.markedUtcTimestamp = now;
                    itemRet.setMarker(marker, req.markerType);

                    // A zero timestamp, as on the empty ROItem above, is replaced with the request
                    // time; a nonzero one is kept.
                    if(itemRet.modifiedUtcTimestamp == 0)
                    {
                        itemRet.modifiedUtcTimestamp = now;
                    }


                    // A null result from saveItem is reported as InternalError, but the
                    // transaction is still committed below.
                    ROItem ro = saveItem(db, itemRet.itemId, itemRet);
                    if(ro != null)
                    {
                        status.status = ErrorCode.OK.value();
                    }
                    else
                    {
                        status.status = ErrorCode.InternalError.value();
                    }
                    resp.status = status;
                    resp.markedItem = ro;
                }
                // Also reached for InvalidRequest, where nothing was written.
                db.setTransactionSuccessful();

                return resp;
            }
            catch(Throwable e)
            {
                throw new UserServiceException(e);
            }
            finally
            {
                if(db != null)
                {
                    db.endTransaction();
                    db.close();
                }
                UserLogger.logTrace(UserCloudService.class, LogPriority.debug,
                         "finish markItem request to cloud, and cost time is "
                                 + (System.currentTimeMillis() - start));
            }
        }
    }

    /**
     * Records a marker as removed on an item, then either deletes the item or saves it. An unknown
     * itemId gives InvalidRequest. The item is read before the transaction begins; every write
     * after that is inside the transaction.
     */
    public static UnmarkResponse unmarkItem(UnmarkRequest req) throws UserServiceException
    {
        synchronized(markerLock)
        {
            SQLiteDatabase db = null;
            long start = System.currentTimeMillis();
            try
            {
                UserLogger.logTrace(UserCloudService.class, LogPriority.debug, "start unmarkItem request to cloud.");

                db = openDatabase();
                long now = System.currentTimeMillis();

                ServiceStatus status = null;
                UnmarkResponse resp = null;
                status = new ServiceStatus();
                resp = new UnmarkResponse();

                ROItem item = UserDatabase.getItem(db, req.itemId);

                db.beginTransaction();
                if(item == null)
                {
                    status.status = ErrorCode.InvalidRequest.value();
                    status.message = "Item does not exist with the given ID";
                    resp.status = status;
                }
                else
                {
                    ItemMarker marker = new ItemMarker();
                    // The marker id is taken from req.itemName, and the marker is recorded as
                    // unmarked with the request time.
                    marker.markerId = req.itemName;
                    marker.markedUtcTimestamp = now;
                    marker.isRemoved = true;
                    item.setMarker(marker, req.ownerType);
                    AuthorType tp = req.ownerType;
                    // A '-' prefix is the same one saveMarker gives new marker ids. For such a
                    // marker, the removal is written directly through insertItemMark, and the
                    // item's USER marker list is searched for that same marker id string so it can
                    // be dropped from memory.
                    if(marker.markerId.indexOf('-') == 0)
                    {
                        UserDatabase.insertItemMark(db, item, marker, tp);
                        ArrayList<ItemMarker> mks = item.getMarkers(AuthorType.USER);
                        for(int i = 0; i < mks.size(); i++)
                        {
                            if(mks.get(i).markerId == marker.markerId)
                            {
                                mks.remove(i);
                                break;
                            }
                        }
                    }

                    item.modifiedUtcTimestamp = now;

                    // An item whose syncId starts with '-' and has no system or user marks left is
                    // deleted instead of saved. For example, syncId "-42" with both lists empty is
                    // removed, while "-42" with one user mark is updated through saveItem.
                    boolean isnewone = item.syncId.indexOf('-') == 0 ? true : false;
                    if(isnewone && item.systemMarks.size() == 0
                            && item.userMarks.size() == 0)
                    {
                        List<String> items = new ArrayList<String>();
                        items.add(item.itemId);
                        UserDatabase.deleteItems(db, items);
                    }
                    else
                    {
                        // saveItem returns null only when UserDatabase does or the JSON fails,
                        // which becomes InternalError below. The delete branch keeps item
                        // non-null, so it reports OK and returns the in-memory item.
                        item = saveItem(db, req.itemId, item);
                    }

                    if(item != null)
                    {
                        status.status = ErrorCode.OK.value();
                        resp.unmarkedItem = item;
                    }
                    else
                    {
                        status.status = ErrorCode.InternalError.value();
                    }

                    resp.status = status;
                }
                db.setTransactionSuccessful();

                return resp;

            }
            catch(Throwable e)
            {
                throw new UserServiceException(e);
            }
            finally
            {
                if(db != null)
                {
                    db.endTransaction();
                    db.close();
                }
                UserLogger.logTrace(UserCloudService.class, LogPriority.debug,
                         "finish unmarkItem request to cloud, and cost time is "
                                 + (System.currentTimeMillis() - start));
            }
        }
    }

    /**
     * Returns each stored profile that UserDatabase.getProfiles finds for req.keyStartsWith, with
     * status OK. It takes no lock and logs no timing.
     */
    public static ListProfilesResponse listProfiles(ListProfilesRequest req) throws UserServiceException
    {

        SQLiteDatabase db = null;
        try
        {
            db = openDatabase();
            ServiceStatus status = null;
            ListProfilesResponse resp = null;
            status = new ServiceStatus();
            resp = new ListProfilesResponse();

            List<ROProfile> keys = UserDatabase.getProfiles(db, req.keyStartsWith);

            for(ROProfile ro : keys)
            {
                resp.profiles.add(ro);
            }
            status.status = ErrorCode.OK.value();

            resp.status = status;

            return resp;
        }
        catch(Throwable e)
        {
            throw new UserServiceException(e);
        }
        finally
        {
            if(db != null)
            {
                db.close();
            }
        }
    }

    /**
     * Serializes saveProfile only, so it does not block item or marker writes.
     */
    private static final Object profileLock = new Object();

    /**
     * Inserts or updates one profile by key. A new key creates a profile with action
     * RECORD_UNCHANGED when req.unchanged is set and RECORD_NEW otherwise, and a syncId of '-'
     * plus the request time. An existing key always becomes RECORD_UPDATE, whatever req.unchanged
     * says. In both cases the value and modified time come from the request, and the chosen action
     * is passed to insertProfile.
     */
    public static SaveProfileResponse saveProfile(SaveProfileRequest req) throws UserServiceException
    {
        synchronized(profileLock)
        {
            SQLiteDatabase db = null;
            long start = System.currentTimeMillis();
            try
            {
                UserLogger.logTrace(UserCloudService.class, LogPriority.debug, "start updateProfile request to cloud.");

                db = openDatabase();
                long now = System.currentTimeMillis();

                ServiceStatus status = null;
                SaveProfileResponse resp = null;
                status = new ServiceStatus();
                resp = new SaveProfileResponse();
                ROProfile profile = null;

                // check if we already have it
                profile = UserDatabase.getProfile(db, req.key);

                if(profile == null)
                {
                    profile = new ROProfile();
                    profile.key = req.key;
                    if(req.unchanged)
                    {
                        profile.action = RecordState.RECORD_UNCHANGED;
                    }
                    else
                    {
                        profile.action = RecordState.RECORD_NEW;
                    }
                    profile.syncId = '-' + String.valueOf(now);
                }
                else
                {
                    profile.action = RecordState.RECORD_UPDATE;
                }

                profile.value = req.value;
                profile.modifiedUtcTimestamp = now;
                // Hashed after value and timestamp are set, so the packet reflects them.
                profile.description = Md5.md5(profile.toJsonPacket().toString());

                // The lookup above runs outside the transaction; profileLock is what stops another
                // saveProfile from writing the same key between the read and this insert.
                db.beginTransaction();
                ROProfile ro = UserDatabase.insertProfile(db, profile, profile.action);
                // Committed whether or not insertProfile returned a row; a null result only
                // changes the status to InternalError.
                db.setTransactionSuccessful();

                if(ro != null)
                {
                    status.status = ErrorCode.OK.value();
                    resp.profile = ro;
                }
                else
                {
                    status.status = ErrorCode.InternalError.value();
                }

                resp.status = status;

                return resp;
            }
            catch(Throwable e)
            {
                throw new UserServiceException(e);
            }
            finally
            {
                if(db != null)
                {
                    db.endTransaction();
                    db.close();
                }
                UserLogger.logTrace(UserCloudService.class, LogPriority.debug,
                         "finish updateProfile request to cloud, and cost time is "
                                 + (System.currentTimeMillis() - start));
            }
        }
    }

    /**
     * Passes markerId, markerType and label as filters to UserDatabase.queryMarkers and returns
     * every match with status OK. It reads without any lock.
     */
    public static ListMarkersResponse listMarkers(ListMarkersRequest req) throws UserServiceException
    {
        SQLiteDatabase db = null;
        long start = System.currentTimeMillis();
        try
        {
            UserLogger.logTrace(UserCloudService.class, LogPriority.debug, "start listMarkers request to cloud.");

            db = openDatabase();

            ServiceStatus status = null;
            ListMarkersResponse resp = null;
            status = new ServiceStatus();
            resp = new ListMarkersResponse();

            List<ROMarker> rtMarkers = UserDatabase.queryMarkers(db,
                                                                 req.markerId, req.markerType, req.label);

            for(ROMarker ro : rtMarkers)
            {
                resp.markers.add(ro);
            }
            status.status = ErrorCode.OK.value();

            resp.status = status;

            return resp;
        }
        catch(Throwable e)
        {
            throw new UserServiceException(e);
        }
        finally
        {
            if(db != null)
            {
                db.close();
            }
            UserLogger.logTrace(UserCloudService.class, LogPriority.debug,
                     "finish listMarkers request to cloud, and cost time is "
                             + (System.currentTimeMillis() - start));
        }
    }

    /**
     * Checks only USER markers, matching both markerId and label from the request. The status is
     * OK whether or not a marker is found, so only exists carries the answer.
     */
    public static MarkerExistsResponse markerExists(MarkerExistsRequest req) throws UserServiceException
    {
        SQLiteDatabase db = null;
        long start = System.currentTimeMillis();
        try
        {
            UserLogger.logTrace(UserCloudService.class, LogPriority.debug, "start markerExists request to cloud.");

            db = openDatabase();

            ServiceStatus status = null;
            MarkerExistsResponse resp = null;
            status = new ServiceStatus();
            resp = new MarkerExistsResponse();

            ROMarker marker = UserDatabase.getMarker(db,
                                                     req.marker.markerId, req.marker.label, AuthorType.USER);

            status.status = ErrorCode.OK.value();
            if(marker == null)
            {
                resp.exists = false;
            }
            else
            {
                resp.exists = true;
            }
            resp.status = status;

            return resp;
        }
        catch(Throwable e)
        {
            throw new UserServiceException(e);
        }
        finally
        {
            if(db != null)
            {
                db.close();
            }
            UserLogger.logTrace(UserCloudService.class, LogPriority.debug,
                     "finish marker exists request to cloud, and cost time is "
                             + (System.currentTimeMillis() - start));
        }
    }

    /**
     * Creates, updates or deletes a USER marker found by markerId and label. An unknown pair
     * creates a marker whose markerId and syncId are both '-' plus the request time (for example
     * "-42") with action RECORD_NEW. A known pair becomes RECORD_UPDATE. Label, time and isDeleted
     * always come from the request.
     */
    public static SaveMarkerResponse saveMarker(SaveMarkerRequest req) throws UserServiceException
    {
        synchronized(markerLock)
        {
            SQLiteDatabase db = null;
            long start = System.currentTimeMillis();
            try
            {
                UserLogger.logTrace(UserCloudService.class, LogPriority.debug, "start saveMarker request to cloud.");

                db = openDatabase();
                long now = System.currentTimeMillis();

                ServiceStatus status = null;
                SaveMarkerResponse resp = null;
                status = new ServiceStatus();
                resp = new SaveMarkerResponse();

                ROMarker marker = UserDatabase.getMarker(db,
                                                         req.marker.markerId, req.marker.label, AuthorType.USER);
                if(marker == null)
                {
                    marker = new ROMarker();
                    marker.markerId = '-' + String.valueOf(now);
                    marker.type = AuthorType.USER;
                    marker.action = RecordState.RECORD_NEW;
                    marker.syncId = '-' + String.valueOf(now);
                }
                else
                {
                    marker.action = RecordState.RECORD_UPDATE;
                }
                marker.label = req.marker.label;
                marker.modifiedUtcTimestamp = now;
                marker.isDeleted = req.marker.isDeleted;
                marker.description = Md5.md5(marker.toJsonPacket().toString());
                db.beginTransaction();

                // A '-' id with isDeleted set, including a marker just created from a deleting
                // request, deletes the row outright. Every other case, including deleting a marker
                // without the prefix, goes through insertMarker with the chosen action and
                // isDeleted carried on the marker.
                if(marker.markerId.indexOf('-') == 0 && marker.isDeleted)
                {
                    boolean b = UserDatabase.deleteMarker(db, marker.markerId);
                    if(b)
                    {
                        status.status = ErrorCode.OK.value();
                        // After a delete, the response returns the in-memory marker rather than a
                        // stored row.
                        resp.marker = marker;
                    }
                    else
                    {
                        status.status = ErrorCode.InternalError.value();
                    }
                }
                else
                {
                    ROMarker pas = UserDatabase.insertMarker(db, marker, marker.action);
                    if(pas != null)
                    {
                        status.status = ErrorCode.OK.value();
                        resp.marker = pas;
                    }
                    else
                    {
                        status.status = ErrorCode.InternalError.value();
                    }
                }

                resp.status = status;

                // Committed even when a UserDatabase call reported failure, since that failure is
                // only a status here, not an exception.
                db.setTransactionSuccessful();
                return resp;
            }
            catch(Throwable e)
            {
                throw new UserServiceException(e);
            }
            finally
            {
                if(db != null)
                {
                    db.endTransaction();
                    db.close();
                }
                UserLogger.logTrace(UserCloudService.class, LogPriority.debug,
                         "finish saveMarker request to cloud, and cost time is "
                                 + (System.currentTimeMillis() - start));
            }
        }
    }

    /**
     * Runs one sync pass under syncLock and picks the SyncManager call from req.type.
     */
    public static SyncResponse sync(SyncRequest req) throws UserServiceException
    {
        synchronized(syncLock)
        {
            SQLiteDatabase db = null;
            SyncResponse resp = null;

            long start = System.currentTimeMillis();
            try
            {
                UserLogger.logTrace(UserCloudService.class, LogPriority.debug, "start sync request to cloud.");

                db = openDatabase();
                switch(req.type)
                {
                    case ITEMS:
                        // markers are synced before items
                        resp = SyncManager.syncMarkers(db, req);
                        // If marker sync does not return OK, item sync is skipped and the marker
                        // response is returned unchanged.
                        if(resp.status.status == ErrorCode.OK.value())
                        {
                            resp = SyncManager.syncItems(db, req);
                        }
                        break;
                    case MARKERS:
                        resp = SyncManager.syncMarkers(db, req);
                        break;
                    // A type the switch does not match leaves resp null, and null is what gets
                    // returned.
                    case PROFILE:
                        resp = SyncManager.syncProfiles(db, req);
                }
            }
            catch(Throwable e)
            {
                throw new UserServiceException(e);
            }
            finally
            {
                // The connection is closed even when SyncManager throws, before the wrapped
                // exception leaves this method.
                if(db != null)
                {
                    db.close();
                }
                UserLogger.logTrace(UserCloudService.class, LogPriority.debug,
                         "finish sync request to cloud, and cost time is "
                                 + (System.currentTimeMillis() - start));
            }

            return resp;
        }
    }
}
