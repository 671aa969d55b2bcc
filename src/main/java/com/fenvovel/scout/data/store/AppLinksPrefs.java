/*
 * Keeps state handed in by app links in the store from getApplinksStore: the launch source, a list
 * of addresses, the chosen action, a search category, a URL, an id and three shortcut-installed
 * flags. Each setter or clear writes through CachedPreferences and then flushes the registry's
 * store right away, and getters read the same keys by AppLinksKey name. Addresses become one JSON
 * array string with fixed field names on write and are parsed back field by field on read, so the
 * two methods must keep the same names. Enum values are stored by name() and rebuilt with valueOf.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.module.applinks.vo.AppLinksAction;
import com.fenvovel.scout.module.applinks.vo.AppLinksAddress;
import com.fenvovel.scout.service.module.entity.vo.Entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppLinksPrefs extends CachedPreferences {

    private AppLinksPrefs() {

    }

    /**
     * Created when the class loads and shared by every getInstance caller.
     */
    private static AppLinksPrefs INSTANCE = new AppLinksPrefs();

    public static AppLinksPrefs getInstance() {
        return INSTANCE;
    }

    @Override
    protected final com.fenvovel.core.storage.KeyValueStore<String, byte[]> getStorage() {
        return DataStoreRegistry.getInstance().getApplinksStore();
    }

    public final void setComingFrom(ComingFromSource comingFromSource) {
        // Stores the enum's name(); a null source throws NullPointerException before anything is
        // written.
        putString(AppLinksKey.isComingFrom.name(), comingFromSource.name());
        DataStoreRegistry.getInstance().getApplinksStore().flush();
    }

    public final ComingFromSource getComingFrom() {
        String from = getString(AppLinksKey.isComingFrom.name());
        // A missing or empty value gives null rather than a default. A stored name that matches no
        // ComingFromSource constant makes valueOf throw IllegalArgumentException.
        if (from != null && !from.isEmpty()) {
            return ComingFromSource.valueOf(from);
        }
        return null;
    }

    public final void setIdentificationId(String value) {
        putString(AppLinksKey.identificationId.name(), value);
        DataStoreRegistry.getInstance().getApplinksStore().flush();
    }

    /**
     * Removes only the source key; the other app link values stay stored.
     */
    public final void clearComingFrom() {
        remove(AppLinksKey.isComingFrom.name());
        DataStoreRegistry.getInstance().getApplinksStore().flush();
    }

    /**
     * Serializes each address as one JSON object in an array; a null list stores an empty array,
     * which JSONArray writes as "[]".
     */
    public final void setAddresses(ArrayList<AppLinksAddress> addresses) {
        JSONArray addressArray = new JSONArray();

        // A JSONException stops the loop, but the catch sits outside it, so the objects added
        // before the failure are still stored as a partial list.
        try {
            if (addresses != null) {
                for (AppLinksAddress address : addresses) {
                    JSONObject json = new JSONObject();
                    // These JSON names (term, lastLine, label, cat, catId) differ from the
                    // AppLinksAddress field names and must match those read in getAddresses.
                    json.put("term", address.name);
                    json.put("firstLine", address.firstLine);
                    json.put("lastLine", address.secondLine);
                    json.put("label", address.notes);
                    json.put("cat", address.categoryName);
                    json.put("catId", address.categoryId);

                    // entity and geocode are written only when set, so getAddresses leaves those
                    // fields null when the key is absent.
                    if (address.entity != null) {
                        json.put("entity", address.entity.toJsonPacket());
                    }
                    if (address.latLon != null) {
                        json.put("geocode", address.latLon.toJsonPacket());
                    }
                    // flag is stored under isCurrentAddress.
                    json.put("isCurrentAddress", address.flag);

                    addressArray.put(json);
                }
            }
        } catch (JSONException e) {
            Logger.log(LogPriority.error, this.getClass(), "setAddresses failed.", e);
        }

        // Runs after the catch, so a JSON failure still replaces the stored list.
        putString(AppLinksKey.addresses.name(), addressArray.toString());
        DataStoreRegistry.getInstance().getApplinksStore().flush();
    }

    /**
     * Rebuilds addresses from the stored JSON array and returns a new list, never null; it is
     * empty when nothing is stored or the text is not a JSON array.
     */
    public final ArrayList<AppLinksAddress> getAddresses() {
        ArrayList<AppLinksAddress> ret = new ArrayList<AppLinksAddress>();
        try {
            String json = getString(AppLinksKey.addresses.name());
            // Missing or blank text is skipped instead of being parsed.
            if (json != null && json.trim().length() > 0) {
                JSONArray addressArray = new JSONArray(json);
                int length = addressArray.length();
                for (int i = 0; i < length; i++) {
                    // optJSONObject gives null for entries that are not objects, so those entries
                    // are dropped and the others still load.
                    JSONObject object = addressArray.optJSONObject(i);
                    if (object != null) {
                        AppLinksAddress address = new AppLinksAddress();
                        // optString gives an empty string for a missing field, so entries lacking
                        // a field load with empty text.
                        address.name = object.optString("term");
                        address.firstLine = object.optString("firstLine");
                        address.secondLine = object.optString("lastLine");
                        address.notes = object.optString("label");
                        address.categoryName = object.optString("cat");
                        // catId falls back to -1 when the field is absent or not a number.
                        address.categoryId = object.optInt("catId", -1);

                        JSONObject entityJO = object.optJSONObject("entity");
                        if (entityJO != null) {
                            // parseJson and fromJsonPacket fill the new objects from the packets
                            // setAddresses wrote with toJsonPacket.
                            address.entity = new Entity();
                            address.entity.parseJson(entityJO);
                        }
                        JSONObject locationJO = object.optJSONObject("geocode");
                        if (locationJO != null) {
                            address.latLon = new LatLon();
                            address.latLon.fromJsonPacket(locationJO);
                        }
                        // optBoolean gives false when isCurrentAddress is missing.
                        address.flag = object.optBoolean("isCurrentAddress");

                        ret.add(address);
                    }
                }
            }
        } catch (JSONException e) {
            // Returns the addresses parsed before the failure, which is none if the stored text
            // itself cannot be parsed as an array.
            Logger.log(LogPriority.error, this.getClass(), "getAddresses failed.", e);
        }
        return ret;
    }

    public final void clearAddresses() {
        remove(AppLinksKey.addresses.name());
        DataStoreRegistry.getInstance().getApplinksStore().flush();
    }

    public final void setSelectType(AppLinksAction selectType) {
        // A null action throws NullPointerException from name() before anything is written.
        putString(AppLinksKey.selectType.name(), selectType.name());
        DataStoreRegistry.getInstance().getApplinksStore().flush();
    }

    /**
     * Falls back to AppLinksAction.map when nothing is stored, unlike getComingFrom, which returns
     * null.
     */
    public final AppLinksAction getSelectType() {
        String type = getString(AppLinksKey.selectType.name());
        if (type != null && type.length() > 0) {
            // A stored name that is not an AppLinksAction constant throws IllegalArgumentException
            // instead of falling back to map.
            return AppLinksAction.valueOf(type);
        }
        return AppLinksAction.map;
    }

    public final void clearSelectType() {
        remove(AppLinksKey.selectType.name());
        DataStoreRegistry.getInstance().getApplinksStore().flush();
    }

    public final void setSearchCat(String searchCat) {
        putString(AppLinksKey.searchCat.name(), searchCat);
        DataStoreRegistry.getInstance().getApplinksStore().flush();
    }

    public final String getSearchCat() {
        // No default is given here; a missing key yields whatever getString returns for it.
        return getString(AppLinksKey.searchCat.name());
    }

    public final void setUrl(String url) {
        putString(AppLinksKey.url.name(), url);
        DataStoreRegistry.getInstance().getApplinksStore().flush();
    }

    public final String getUrl() {
        return getString(AppLinksKey.url.name());
    }

    public final boolean isNavShortcutInstalled() {
        return getBoolean(AppLinksKey.isNavShortcutInstalled.name());
    }

    /**
     * Takes no argument and only stores true, like the maps and places shortcut setters.
     */
    public final void setNavShortcutInstalled() {
        putBoolean(AppLinksKey.isNavShortcutInstalled.name(), true);
        DataStoreRegistry.getInstance().getApplinksStore().flush();
    }

    public final boolean isMapsShortcutInstalled() {
        return getBoolean(AppLinksKey.isMapsShortcutInstalled.name());
    }

    public final void setMapsShortcutInstalled() {
        putBoolean(AppLinksKey.isMapsShortcutInstalled.name(), true);
        DataStoreRegistry.getInstance().getApplinksStore().flush();
    }

    public final boolean isPlacesShortcutInstalled() {
        return getBoolean(AppLinksKey.isPlacesShortcutInstalled.name());
    }

    public final void setPlacesShortcutInstalled() {
        putBoolean(AppLinksKey.isPlacesShortcutInstalled.name(), true);
        DataStoreRegistry.getInstance().getApplinksStore().flush();
    }

}
