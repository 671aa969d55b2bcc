/*
 * Converts user data left by an older install into TranslatedData records and settings for the
 * current app. Favorites and recents come from a serialized Hashtable file, and home and work
 * addresses come from per-slot binary files. The profile is a JSON string in MigrationCache, and
 * preferences come from a SQLite table whose name ends in the cached region; migrateMandatoryNode
 * writes both of those cache keys from the mandatory_node table. Address data is parsed once and
 * kept in static fields guarded by the loaded flag.
 */
package com.fenvovel.scout.module.migration;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.core.storage.SafeObjectInputStream;
import com.fenvovel.foundation.util.IoUtils;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.NameValuePair;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppUsageStatsHolder;
import com.fenvovel.scout.data.store.DatabaseHelper;
import com.fenvovel.scout.data.store.MigrationCache;
import com.fenvovel.scout.data.store.ScoutUserPrefsHolder;
import com.fenvovel.scout.data.store.SettingKey2;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.personalpoi.BinaryReader;
import com.fenvovel.scout.module.personalpoi.PersonalPoiJson;
import com.fenvovel.scout.module.personalpoi.PersonalPoiPlaceholder;
import com.fenvovel.scout.module.personalpoi.RequestParams;
import com.fenvovel.scout.module.personalpoi.SqliteQueries;
import com.fenvovel.user.vo.LoginRequest;
import com.fenvovel.user.vo.SyncDataType;
import com.fenvovel.user.vo.TranslatedData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Migrates user data stored by the legacy app.
 * <p/>
 * It reads favorites, recents, home and work addresses, the profile and the preferences
 * from the old files and database, applies the saved settings and deletes the old file.
 */
public class UserDataMigrator {
    /**
     * Set after the first attempt to read the address file, even when the file was missing, so
     * later calls never reread it; nothing shown resets it.
     */
    private static boolean loaded = false;
    /**
     * Null when the address file or its "2" entry is missing or fails to parse.
     */
    private static TranslatedData recentData;
    /**
     * Null when the address file or its "1" entry is missing or fails to parse.
     */
    private static TranslatedData favoriteData;

    /**
     * A missing file and an I/O failure both return null, so callers treat them alike as no data.
     */
    private static byte[] readFileBytes(String path) {
        byte[] bytes = null;
        File file = new File(path);

        if (file.exists()) {
            FileInputStream fin = null;
            try {
                fin = new FileInputStream(file);
                bytes = IoUtils.readAll(fin);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.close(fin);
            }
        }

        return bytes;
    }

    /**
     * Reads one serialized Hashtable from the app files directory. Any Throwable, including a
     * missing file or an object that is not a Hashtable, yields null. The cast is unchecked, so
     * values that are not byte arrays surface only when a caller reads them.
     */
    private static Hashtable<String, byte[]> readHashtable(Context context, String filename) {
        Hashtable<String, byte[]> ret = null;
        FileInputStream fIn = null;
        ObjectInputStream oIn = null;
        try {
            File file = new File(context.getFilesDir().getAbsolutePath() + "/" + filename);
            fIn = new FileInputStream(file);
            oIn = new SafeObjectInputStream(fIn);
            Object obj = oIn.readObject();

            ret = (Hashtable) obj;
        } catch (Throwable th) {
            return null;
        } finally {
            // The object stream is closed before the file stream it wraps; a failure in either
            // close is only printed.
            if (null != oIn) {
                try {
                    oIn.close();
                    oIn = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    oIn = null;
                }
            }

            if (null != fIn) {
                try {
                    fIn.close();
                    fIn = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    fIn = null;
                }
            }
        }

        return ret;

    }

    /**
     * Each child record of the blob becomes one personal POI object under a "pois" array, so a
     * blob with no children still succeeds with an empty array. Null input or a JSONException
     * returns null, and the caller sets the type.
     */
    private static TranslatedData parsePoiData(byte[] b) {
        if (b != null) {
            TranslatedData data = new TranslatedData();
            try {
                BinaryReader reader = new BinaryReader(b);
                JSONArray jsonPois = new JSONArray();
                for (int i = 0; i < reader.getChildCount(); i++) {
                    byte[] poibinary = reader.getChild(i).toByteArray();
                    JSONObject poijson = PersonalPoiJson.toPersonalPoiJson(new BinaryReader(poibinary));
                    jsonPois.put(poijson);
                }

                JSONObject fprJson = new JSONObject();
                fprJson.put("pois", jsonPois);

                data.jsonData = fprJson;
                data.success = true;
                return data;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Gathers up to six records in a fixed order: favorites, recents, profile, home, work and
     * preferences. A loader that returns null is simply left out, so an empty list means nothing
     * was found.
     */
    public static ArrayList<TranslatedData> getAllTranslatedData(Context context) {
        ArrayList<TranslatedData> datas = new ArrayList<TranslatedData>();
        loadAddressData(context);
        if (favoriteData != null) {
            datas.add(favoriteData);
        }

        if (recentData != null) {
            datas.add(recentData);
        }

        TranslatedData data = loadProfile();
        if (data != null) {
            datas.add(data);
        }

        data = loadHomeAddress(context);
        if (data != null) {
            datas.add(data);
        }

        data = loadWorkAddress(context);
        if (data != null) {
            datas.add(data);
        }

        data = loadPreferenceData();
        if (data != null) {
            datas.add(data);
        }

        return datas;
    }

    /**
     * Receives the offsets derived from the table ids in the preference methods, not the raw ids.
     */
    private static boolean shouldSkipKey(int key) {
        switch (key) {
            case 26:
            case 29:
            case 24:
            case 25:
            case 121:
                return true;
        }
        return false;
    }

    private static void loadAddressData(Context context) {
        if (!loaded) {
            // Entry "1" holds favorites and entry "2" holds recents. Each is parsed on its own, so
            // one may be null while the other is set.
            String userFileKey = "TN70_" + ContextManager.getInstance().getAppName() + "_address.bin";
            Hashtable<String, byte[]> hashtable = readHashtable(context, userFileKey);
            if (hashtable != null) {
                byte[] favoriteBytes = hashtable.get("1");
                favoriteData = parsePoiData(favoriteBytes);
                if (favoriteData != null) {
                    favoriteData.type = SyncDataType.FAVORITE;
                }

                byte[] recentBytes = hashtable.get("2");
                recentData = parsePoiData(recentBytes);
                if (recentData != null) {
                    recentData.type = SyncDataType.RECENT;
                }
            }
            loaded = true;
        }
    }

    /**
     * True only when both favorites and recents parsed. Either one alone reports false, although
     * getAllTranslatedData would still return it.
     */
    public static boolean hasAddressData(Context context) {
        loadAddressData(context);

        return favoriteData != null && recentData != null;
    }

    /**
     * Builds the USER_PREFERENCE record from the region-specific table. Each row id k is measured
     * against two fixed bases, and t is the smaller absolute distance. Rows nearer the second base
     * keep the first byte as decimal text unless t is a skip key. Rows nearer the first base are
     * kept only when t is a skip key, with the whole blob as text. Any failure, such as a missing
     * table, returns null.
     */
    private static TranslatedData loadPreferenceData() {
        SQLiteOpenHelper dbHelper = DatabaseHelper.getInstance();
        try {
            String preferenceTable = "preference_data_" + MigrationCache.getInstance().getString("key_region");
            Vector<Integer> keys = SqliteQueries.queryIds(dbHelper.getReadableDatabase(), preferenceTable);
            JSONArray itemsJson = new JSONArray();
            for (Object obj : keys) {
                String key = String.valueOf(obj);
                byte[] values = SqliteQueries.queryBlob(dbHelper.getReadableDatabase(), preferenceTable, key);
                String value = new String(values);
                JSONObject json = new JSONObject();
                int k = Integer.parseInt(key);
                int t1 = Math.abs(k - 0x12121212);
                int t2 = Math.abs(k - 0x98989898);
                // Example: a key 121 above the first base gives t1 = 121 and a far larger t2, so t
                // is 121. Since 121 is a skip key, the row is kept with its blob text. A key 105
                // above the second base gives t = t2 = 105, which is not a skip key, so the value
                // becomes the first byte, such as "0".
                int t = Math.min(t1, t2);

                if (t == t2) {
                    if (shouldSkipKey(t)) {
                        continue;
                    }
                    // values[0] is a signed byte printed in decimal. An empty blob throws here,
                    // and the outer catch then discards the whole record.
                    value = values[0] + "";
                }

                if (t != t1 || shouldSkipKey(t)) {
                    try {
                        json.put("itemId", t);
                        json.put("value", value);
                        itemsJson.put(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The items list is sent with status 0 and an empty statusString.
            JSONObject data = new JSONObject();
            try {
                data.put("data", itemsJson);
                data.put("status", 0);
                data.put("statusString", "");

                TranslatedData translatedData = new TranslatedData();
                translatedData.type = SyncDataType.USER_PREFERENCE;
                translatedData.success = true;
                translatedData.jsonData = data;
                return translatedData;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            // Closing the shared helper closes its database; the next getReadableDatabase call on
            // it reopens one.
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
        return null;
    }

    /**
     * Selects rows exactly as loadPreferenceData does, but writes them straight into settings.
     * Offsets 105 and 138 set the favorites layer and the audio speed alert, each true only when
     * the value is "0". Offset 121, kept through the skip-key branch, copies the raw blob text
     * into the car icon setting. Any other kept offset has no effect.
     */
    public static void applyPreferences() {
        SQLiteOpenHelper dbHelper = DatabaseHelper.getInstance();
        try {
            String preferenceTable = "preference_data_" + MigrationCache.getInstance().getString("key_region");
            Vector<Integer> keys = SqliteQueries.queryIds(dbHelper.getReadableDatabase(), preferenceTable);
            for (Object obj : keys) {
                String key = String.valueOf(obj);
                byte[] values = SqliteQueries.queryBlob(dbHelper.getReadableDatabase(), preferenceTable, key);
                String value = new String(values);
                int k = Integer.parseInt(key);
                int t1 = Math.abs(k - 0x12121212);
                int t2 = Math.abs(k - 0x98989898);
                int t = Math.min(t1, t2);

                if (t == t2) {
                    if (shouldSkipKey(t)) {
                        continue;
                    }

                    value = values[0] + "";
                }

                if (t != t1 || shouldSkipKey(t)) {
                    switch (t) {
                        case 105: // FAVORITE_LAYER
                            boolean b = "0".equals(value);
                            UserSettings.getInstance().setFavoritesLayer(b);
                            break;

                        case 138:
                            Boolean alert = "0".equals(value);
                            UserSettings.getInstance().setSetting(SettingKey2.scout_navigation_showAudioSpeedAlert, alert.toString());
                            break;

                        case 121:
                            UserSettings.getInstance().setSetting(SettingKey2.scout_navigation_carIcon, value);
                            break;
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }

    /**
     * Reads slot 1.bin of the express address folder and wraps its single POI in a one-element
     * "pois" array. A missing file, a null conversion or a JSONException gives null.
     */
    private static TranslatedData loadHomeAddress(Context context) {
        String relatedpath = "/TN70_" + ContextManager.getInstance().getAppName() + "_express_address/1.bin";
        byte[] bytes = readFileBytes(context.getFilesDir().getAbsolutePath() + relatedpath);
        if (bytes != null) {
            JSONObject homeJson = PersonalPoiJson.toPersonalPoiJson(new BinaryReader(bytes));
            if (homeJson != null) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(homeJson);

                TranslatedData data = new TranslatedData();
                JSONObject fprJson = new JSONObject();
                try {
                    fprJson.put("pois", jsonArray);
                    data.jsonData = fprJson;
                    data.type = SyncDataType.HOME_ADDRESS;
                    data.success = true;
                    return data;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Works like loadHomeAddress, but for slot 2.bin, typed WORK_ADDRESS.
     */
    private static TranslatedData loadWorkAddress(Context context) {
        String relatedpath = "/TN70_" + ContextManager.getInstance().getAppName() + "_express_address/2.bin";
        byte[] bytes = readFileBytes(context.getFilesDir().getAbsolutePath() + relatedpath);
        if (bytes != null) {
            JSONObject json = PersonalPoiJson.toPersonalPoiJson(new BinaryReader(bytes));
            if (json != null) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(json);

                TranslatedData data = new TranslatedData();
                JSONObject fprJson = new JSONObject();
                try {
                    fprJson.put("pois", jsonArray);
                    data.jsonData = fprJson;
                    data.type = SyncDataType.WORK_ADDRESS;
                    data.success = true;
                    return data;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Wraps the cached profile JSON as is; a missing or malformed string gives null.
     */
    private static TranslatedData loadProfile() {
        // Fetch user profile json
        String jsonStr = MigrationCache.getInstance().getString("key_profile_json");
        if (jsonStr != null) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                TranslatedData data = new TranslatedData();
                data.jsonData = json;
                data.type = SyncDataType.USER_PROFILE;
                data.success = true;
                return data;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Copies the mandatory_node into the cache.
     */
    public static boolean migrateMandatoryNode() {
        // Returns true only after the row with id 1000 is parsed and its values are written to
        // MigrationCache. A missing table, a missing row or any Throwable while parsing returns
        // false.
        SQLiteOpenHelper dbHelper = DatabaseHelper.getInstance();
        try {
            if (!DatabaseHelper.isTableExists(dbHelper.getReadableDatabase(), "mandatory_node")) {
                return false;
            }
            byte[] param = SqliteQueries.queryBlob(dbHelper.getReadableDatabase(), "mandatory_node", "1000");
            if (param == null) {
                return false;
            }
            new PersonalPoiPlaceholder();
            RequestParams params;
            if (param == null) {
                params = null;
            } else {
                // The node holds four child records: session, device, application and credentials
                BinaryReader reader = new BinaryReader(param);
                params = new RequestParams();
                BinaryReader sessionNode = reader.getChild(0);
                params.session.phoneNumber = sessionNode.getString(0);
                params.session.userId = sessionNode.getString(1);
                params.session.userAccount = sessionNode.getString(2);
                // Only email is replaced by an empty string when absent; other absent fields stay
                // null.
                params.session.email = sessionNode.getString(3) == null ? "" : sessionNode.getString(3);
                params.session.firstName = sessionNode.getString(4);
                params.session.region = sessionNode.getString(5);
                params.session.userToken = sessionNode.getString(6);
                params.session.lastName = sessionNode.getString(7);
                params.session.locale = sessionNode.getString(8);
                params.session.timeZone = sessionNode.getString(9);
                BinaryReader deviceNode = reader.getChild(1);
                params.device.deviceId = deviceNode.getString(0);
                params.device.platform = deviceNode.getString(1);
                params.device.osVersion = deviceNode.getString(2);
                params.device.model = deviceNode.getString(3);
                params.device.manufacturer = deviceNode.getString(4);
                params.device.carrier = deviceNode.getString(5);
                params.device.screenWidth = deviceNode.getString(6);
                params.device.screenHeight = deviceNode.getString(7);
                BinaryReader applicationNode = reader.getChild(2);
                params.application.name = applicationNode.getString(0);
                params.application.version = applicationNode.getString(1);
                params.application.buildNumber = applicationNode.getString(2);
                // Only the credentials child is null-checked. A null session, device or
                // application child throws when read, and the catch below turns that into false.
                BinaryReader credentialsNode = reader.getChild(3);
                if (credentialsNode != null) {
                    params.credentials.type = credentialsNode.getString(0);
                    params.credentials.key = credentialsNode.getString(1);
                    params.credentials.secret = credentialsNode.getString(2);
                    params.credentials.token = credentialsNode.getString(3);
                }
            }

            if (params == null) {
                return false;
            }

            params.copyAliasesToFields();
            // Store the json for profile
            JSONObject profileJson = PersonalPoiJson.buildRequestJson(params);
            if (profileJson != null) {
                // The profile JSON is stored only when it is built, but the five values below are
                // always written, null ones included.
                MigrationCache.getInstance().putString("key_profile_json", profileJson.toString());
            }
            MigrationCache.getInstance().putString("credential_type", params.credentials.type);
            MigrationCache.getInstance().putString("key_user_token", params.session.userToken);
            MigrationCache.getInstance().putString("key_phoneNumber", params.session.phoneNumber);
            MigrationCache.getInstance().putString("key_user_Account", params.session.userAccount);
            // key_region selects the table that loadPreferenceData and applyPreferences read.
            MigrationCache.getInstance().putString("key_region", params.session.region);
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            dbHelper.close();
        }

        return false;
    }

    /**
     * Replaces any existing sessionAttributes with a one-item list carrying the backend migration
     * flag.
     */
    public static void addMigrationFlag(LoginRequest request) {
        ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
        NameValuePair nvp = new NameValuePair();
        nvp.name = "NEED_BACKEND_DATA_MIGRATION";
        nvp.value = "true";
        values.add(nvp);

        request.sessionAttributes = values;
    }

    public static void prepareLoginRequest(LoginRequest request) {
        addMigrationFlag(request);
    }

    /**
     * Clears the cached credentials and always reports true.
     */
    public static boolean logoutUser() {
        clearCredentials();
        return true;
    }

    /**
     * Deletes the legacy address file that loadAddressData reads.
     */
    public static void deleteLegacyUserData(Context context) {
        // Removes only the address file; the simple config file, the express address files and the
        // database stay. Favorites and recents already loaded remain in the static fields.
        File file = new File(context.getFilesDir().getAbsolutePath() + "/TN70_" + ContextManager.getInstance().getAppName() + "_address.bin");
        if (file.exists()) {
            if (!file.delete()) {
                Logger.log(LogPriority.error, UserDataMigrator.class, "Can't delete the legacy UserData");
            }
        }
    }

    /**
     * Blanks the credential keys with empty strings rather than removing them; key_region and
     * key_profile_json keep their values.
     */
    public static void clearCredentials() {
        MigrationCache.getInstance().putString("credential_type", "");
        MigrationCache.getInstance().putString("key_user_Account", "");
        MigrationCache.getInstance().putString("key_user_token", "");
        MigrationCache.getInstance().putString("key_user_token", "");
        MigrationCache.getInstance().putString("key_phoneNumber", "");
    }

    /**
     * migrate simple config
     */
    public static void migrateLocalData(ModuleActivity context) { loadSimpleConfig(context); }

    /**
     * Looks up each flag by its numeric code used as a string key. A missing file leaves all four
     * settings unchanged, while a missing or unparsable entry sets that flag to false.
     */
    public static void loadSimpleConfig(ModuleActivity context) {
        String key = "TN70_" + ContextManager.getInstance().getAppName() + "_simple_config.bin";
        Hashtable<String, byte[]> hashtable = readHashtable(context, key);
        if (hashtable != null) {
            AppUsageStatsHolder.INSTANCE.setCurrentRated(parseBooleanFlag(hashtable, 1045));
            AppUsageStatsHolder.INSTANCE.setLoveAppInFeedback(parseBooleanFlag(hashtable, 1063));
            ScoutUserPrefsHolder.INSTANCE.setShareScoutClicked(parseBooleanFlag(hashtable, 1060));
            ScoutUserPrefsHolder.INSTANCE.setRateScoutClicked(parseBooleanFlag(hashtable, 1059));
        }
    }

    /**
     * True only when the text parses to the integer 1: "1" and "01" give true, while "2", an empty
     * entry or "yes" give false.
     */
    private static boolean parseBooleanFlag(Hashtable<String, byte[]> hashtable, int flagCode) {
        byte[] bytes = hashtable.get("" + flagCode);
        String flag = bytes != null ? new String(bytes) : null;

        boolean ret = false;

        if (flag != null && flag.length() != 0) {
            try {
                ret = Integer.parseInt(flag) == 1;
            } catch (NumberFormatException nfe) {
                ret = false;
            }
        }

        return ret;
    }
}
