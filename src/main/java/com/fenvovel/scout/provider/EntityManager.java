/*
 * Serves entity search settings and bundled category and airport data from one shared instance.
 * getEntityConfig builds the entity service properties once from user preferences, the map version
 * and the host environment. applyEmbeddedData then marks whether downloaded offline data may be
 * used. Category trees and the airport list are read on demand from locale-specific JSON assets,
 * whose paths initCategoryFiles puts into a static map, and each is cached by category.
 */
package com.fenvovel.scout.provider;

import android.app.Application;
import android.text.TextUtils;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.Address;
import com.fenvovel.foundation.vo.CountryCode;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.Street;
import com.fenvovel.scout.config.asset.EnvironmentConfig;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.DataSourceKey;
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.MapVersionPrefs;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.data.vo.offer.PremiumFeature;
import com.fenvovel.scout.service.module.entity.EntityProperties;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AssetLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EntityManager
{
    private static EntityManager instance;
    /**
     * Maps each category to its asset path. It stays empty until initCategoryFiles fills it, which
     * happens lazily the first time a needed path is missing.
     */
    private static HashMap<EntityCategory, String> categoryFiles;
    private EntityProperties entityConfig;
    private ArrayList<Entity> airports;
    /**
     * Cache of parsed trees; a category is stored only when its file yielded at least one node.
     */
    private HashMap<EntityCategory, ArrayList<CategoryNode>> categories;

    private EntityManager()
    {
        airports = new ArrayList<Entity>();
        categories = new HashMap<EntityCategory, ArrayList<CategoryNode>>();
    }

    public static EntityManager getInstance()
    {
        return instance;
    }

    /**
     * The field is assigned before applyEmbeddedData runs, so that call finds it non-null and does
     * not come back here. Moving the assignment later would cause endless recursion.
     */
    public synchronized EntityProperties getEntityConfig()
    {
        if (entityConfig != null)
        {
            return entityConfig;
        }

        entityConfig = new EntityProperties();
        // A null or empty PoiSource preference falls back to the default source name below.
        String entitySource = AppPrefs.getInstance().getDataSource(DataSourceKey.PoiSource);
        if (TextUtils.isEmpty(entitySource))
        {
            entitySource = "Fenvovel";
        }
        String addressSource = AppPrefs.getInstance().getAddressSource();
        String mapSource = AppPrefs.getInstance().getMapSource();
        String mapDataVersion = MapVersionPrefs.getInstance().getMapDataVersion();
        // A null or blank stored map version falls back to the fixed default version.
        if (mapDataVersion == null || mapDataVersion.trim().isEmpty())
        {
            mapDataVersion = "13M12";
        }
        entityConfig.put("service.entity.entity.source", entitySource);
        entityConfig.put("service.entity.geo.source", addressSource);
        entityConfig.put("service.map.cloud.map.dataSet", mapSource);
        entityConfig.put("service.map.cloud.map.version", mapDataVersion);
        entityConfig.put("service.map.cloud.map.region", "NA");
        entityConfig.put("ENTITY", EnvironmentConfig.getInstance().getHostEnvironment().getProperty("ENTITY"));

        applyEmbeddedData();

        return entityConfig;
    }

    /**
     * Builds each path from the current locale; for example, locale en_US gives
     * service/entity/en_US/all_categories.json. The loaders call this only when a path is missing,
     * so the paths keep the locale seen at the first call unless this is called again.
     */
    public static void initCategoryFiles()
    {
        String assetPath = "service/entity/" + AppPrefs.getInstance().getCurrentLocale();
        categoryFiles.put(EntityCategory.all, assetPath + "/all_categories.json");
        categoryFiles.put(EntityCategory.dashboard, assetPath + "/quick_search_categories.json");
        categoryFiles.put(EntityCategory.event, assetPath + "/discovery_categories.json");
        categoryFiles.put(EntityCategory.poi, assetPath + "/primary_categories.json");
        categoryFiles.put(EntityCategory.nav, assetPath + "/nav_search_categories.json");
        categoryFiles.put(EntityCategory.airports, assetPath + "/airports.json");
    }

    /**
     * Can be called again to refresh the embedded flags after a download or offer change. The
     * available flag is "true" only when data is downloaded and the hybrid offer is on. For
     * example, downloaded data with the offer off gives "false" while the paths are still written.
     */
    public void applyEmbeddedData()
    {
        if (entityConfig == null)
        {
            getEntityConfig();
        }

        boolean downloaded = MapDownloadManager.getInstance().isDownloaded();
        boolean hybridEnabled = AppPrefs.getInstance().getOfferStatus(PremiumFeature.HYBRID);
        entityConfig.put("service.entity.embedded.available", Boolean.toString(downloaded && hybridEnabled));
        // the paths are set whenever data is downloaded, regardless of the offer
        if (downloaded)
        {
            // If a later call finds nothing downloaded, paths written earlier stay in place, since
            // only the available flag is rewritten.
            String path = MapDownloadManager.getInstance().getRegionDirectory(MapDownloadManager.getInstance().getDownloadedRegion());
            entityConfig.put("service.entity.embedded.configPath", path);
            entityConfig.put("service.entity.embedded.dataPath", path);
        }
    }

    /**
     * Load categories of the provided category type from json file if it is not loaded.
     */
    public synchronized void loadCategories(Application context, EntityCategory category)
    {
        if (categories.containsKey(category) && categories.get(category) != null)
        {
            Logger.log(LogPriority.debug, getClass(), "The res %1$s is loaded already.", category.name());
            return;
        }

        long start = System.currentTimeMillis();
        String categoryJsonFile = categoryFiles.get(category);
        // A missing path means initCategoryFiles has not run yet, so it fills every path and the
        // lookup is repeated.
        if (categoryJsonFile == null || categoryJsonFile.trim().length() <= 0)
        {
            initCategoryFiles();
            categoryJsonFile = categoryFiles.get(category);
        }

        String json = AssetLoader.readAssetText(context, categoryJsonFile);
        ArrayList<CategoryNode> tempCategory = new ArrayList<CategoryNode>();
        parseCategories(json, tempCategory);
        if (tempCategory.size() > 0)
        {
            categories.put(category, tempCategory);
        }

        long end = System.currentTimeMillis();
        Logger.log(LogPriority.debug, getClass(), "loadCategoriesFromJson: The res %1$s costs %2$s.", category.name(), end - start);
    }

    public ArrayList<CategoryNode> getCategoryTree(EntityCategory category)
    {
        return getCategories(category);
    }

    /**
     * Checks the cache without locking, then falls through to the synchronized loader. Returns
     * null when loading produced no nodes.
     */
    public ArrayList<CategoryNode> getCategories(EntityCategory category)
    {
        boolean isload = categories.containsKey(category);
        if (isload)
        {
            ArrayList<CategoryNode> tempNode = categories.get(category);
            if (tempNode != null)
            {
                return tempNode;
            }
        }

        Logger.log(LogPriority.debug, getClass(), "The res %1$s is not loaded.", category.name());

        Application context = ContextManager.getInstance().getAppInfo().application;
        loadCategories(context, category);

        return categories.get(category);
    }

    /**
     * Appends one CategoryNode per array element to list; null or blank json adds nothing. Any
     * exception is logged, and nodes added before it stay in the list, so a partly parsed file can
     * still be cached.
     */
    private void parseCategories(String json, ArrayList<CategoryNode> list)
    {
        if (json != null && !json.trim().isEmpty())
        {
            try
            {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++)
                {
                    JSONObject node = array.getJSONObject(i);

                    CategoryNode tempNode = new CategoryNode();
                    tempNode.fromJsonObject(node);
                    list.add(tempNode);
                }
            }
            catch (Exception e)
            {
                Logger.log(LogPriority.error, getClass(), "load categories failed.", e);
            }
        }
    }

    /**
     * Get the airports, loading them first if needed.
     */
    public ArrayList<Entity> getAirports()
    {
        if (airports != null && !airports.isEmpty())
        {
            return airports;
        }

        Logger.log(LogPriority.debug, getClass(), "The airport is not loaded.");

        Application context = ContextManager.getInstance().getAppInfo().application;
        loadAirports(context, EntityCategory.airports);

        return airports;
    }

    /**
     * Load airports from json file if it is not loaded.
     */
    private synchronized void loadAirports(Application context, EntityCategory category)
    {
        if (airports != null && !airports.isEmpty())
        {
            Logger.log(LogPriority.debug, getClass(), "The airport is loaded already.");
            return;
        }

        long start = System.currentTimeMillis();
        String json = null;

        String airportJsonFile = categoryFiles.get(category);
        if (airportJsonFile == null || airportJsonFile.trim().length() <= 0)
        {
            initCategoryFiles();
            airportJsonFile = categoryFiles.get(category);
        }

        json = AssetLoader.readAssetText(context, airportJsonFile);
        // A null read skips parsing and the timing log, leaving the list empty so the next
        // getAirports call tries again.
        if (null != json)
        {
            try
            {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++)
                {
                    JSONObject node = array.getJSONObject(i);
                    Entity record = unpackEntity(node);
                    airports.add(record);
                }
            }
            catch (JSONException e )
            {
                Logger.log(LogPriority.error, getClass(), "load airports failed.", e );
            }

            long end = System.currentTimeMillis();
            Logger.log(LogPriority.debug, getClass(),
                    "loadAirportsFromJson: The res airport costs %1$s.", end - start);
        }
    }

    /**
     * Every listed key is required, so a record lacking any of them, or with a non-numeric
     * latitude or longitude, makes this method log and return null.
     */
    private Entity unpackEntity(JSONObject node)
    {
        Entity entity = null;
        try
        {
            entity = new Entity();
            entity.entityId = node.getString("poi_id");
            entity.name = node.getString("feature_name");

            Address address = new Address();
            address.city = node.getString("city");
            address.country =  CountryCode.valueOf(node.getString("country"));
            address.extraLocality = node.getString("county");
            Street s1 = new Street();
            s1.body = node.getString("cross_street_body");
            s1.formattedName = node.getString("cross_street_name");
            s1.type = node.getString("cross_street_type");
            address.crossStreet = s1;
            address.houseNumber = node.getString("door_number");

            LatLon l1 = new LatLon();
            l1.lat = node.getDouble("latitude");
            l1.lon = node.getDouble("longitude");
            address.locality = node.getString("locality");
            address.postalCode = node.getString("postal_code");
            address.state = node.getString("province");
            Street s2 = new Street();
            s2.body = node.getString("street_body");
            s2.formattedName = node.getString("street_name");
            s2.type = node.getString("street_type");
            address.street = s2;
            address.subLocality = node.getString("sub_locality");
            address.subStreet = node.getString("sub_street");
            address.suite = node.getString("suite");
            address.locality = node.getString("brand_name");

            entity.displayAddress = address;
            entity.location = l1;

            // Joins the parts into one line; for example, door 12, street Main St, city
            // Springfield, state CA and postal code 90000 give "12 Main St, Springfield, CA,
            // 90000".
            StringBuilder sb = new StringBuilder();
            if (null != address.houseNumber)
            {
                sb.append(address.houseNumber).append(" ");
            }
            if (null != address.street && null != address.street.formattedName)
            {
                sb.append(address.street.formattedName);
            }
            if (null != address.city)
            {
                sb.append(", ").append(address.city);
            }
            if (null != address.state)
            {
                sb.append(", ").append(address.state);
            }
            if (null != address.postalCode)
            {
                sb.append(", ").append(address.postalCode);
            }

            address.formattedAddress = sb.toString();
        }
        catch (JSONException e)
        {
            Logger.log(LogPriority.warn, getClass(), "unpack failed...", e);
            entity = null;
        }
        return entity;
    }

    /**
     * Runs when the class is first used and creates the single instance and the empty path map, so
     * getInstance never returns null.
     */
    static
    {
        instance = new EntityManager();
        categoryFiles = new HashMap<EntityCategory, String>();
    }
}
