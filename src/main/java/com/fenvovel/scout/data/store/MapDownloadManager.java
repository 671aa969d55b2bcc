/*
 * Singleton that keeps the record of one downloaded offline map region in the map-data overview
 * store and its in-memory cache. The record holds the download status, the downloaded region, and
 * the latest version JSON and configuration text for each region. It also writes version.json and
 * a metadata file into the region directory under the storage path. Read methods try the cache
 * first, then the persistent store or the files on disk, and cache what they load.
 * setDownloadedRegion reads the latest version and configuration saved for that region, so those
 * must be saved first. isDownloaded and isDownloadBroken combine the status, the stored region,
 * the version info and the parsed configuration.
 */
package com.fenvovel.scout.data.store;

import android.os.StatFs;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.config.asset.EnvironmentConfig;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.module.migration.MicroDataMigrator;
import com.fenvovel.scout.module.mapdata.FileEntry;
import com.fenvovel.scout.module.mapdata.MapDataXmlHandler;

public class MapDownloadManager extends StoreBase
{

    /**
     * Created eagerly, so all callers share one instance and its downloadState.
     */
    private static MapDownloadManager instance = new MapDownloadManager();

    private MapDownloadManager()
    {
    }

    public static MapDownloadManager getInstance()
    {
        return instance;
    }

    /**
     * Same result as isDownloaded.
     */
    public final boolean hasOfflineMap()
    {
        return isDownloaded();
    }

    /**
     * True only when all three hold: the status is finished, a stored region parses to a
     * MapRegion, and the downloaded data format and map source match the current ones. A missing
     * version.json does not make this false, because the format check then passes.
     */
    public final boolean isDownloaded()
    {
        MapRegion region = instance.getDownloadedRegion();
        return DownloadStatus.finished == getDownloadStatus() && region != null && isDataFormatCompatible();
    }

    public final void saveLatestVersion(MapRegion region, JSONObject latestVersion)
    {
        // The key uses the enum constant name, not the hyphenated string, so USWestern gives
        // "latestMapDataVersionUSWestern".
        String key = MapDataKey.latestMapDataVersion.name() + region.name();
        // The cache is updated before the store write, so the cache keeps the new value even if
        // encoding fails below.
        putToCache(DataStoreRegistry.getInstance().getMapDataOverviewStore().cache, key, latestVersion);
        try
        {
            // Stored as UTF-8 JSON text; getLatestVersion parses it back into a JSONObject.
            DataStoreRegistry.getInstance().getMapDataOverviewStore().put(key, latestVersion.toString().getBytes("utf-8"));
            DataStoreRegistry.getInstance().getMapDataOverviewStore().save();
        }
        catch (UnsupportedEncodingException e)
        {
            Logger.log(LogPriority.debug, this.getClass(), "failed", e);
        }
    }

    public final JSONObject getLatestVersion(MapRegion region)
    {
        String key = MapDataKey.latestMapDataVersion.name() + region.name();
        // The cache holds the parsed JSONObject, so a cache hit skips both the store read and the
        // parse.
        JSONObject value = (JSONObject) getFromCache(DataStoreRegistry.getInstance().getMapDataOverviewStore().cache, key);
        try
        {
            if (value == null)
            {
                byte[] bytes = DataStoreRegistry.getInstance().getMapDataOverviewStore().get(
                        key);
                if (bytes != null)
                {
                    // If the stored bytes do not parse, the exception is logged and the method
                    // returns null, leaving nothing cached.
                    value = new JSONObject(new String(bytes, "utf-8"));
                    putToCache(DataStoreRegistry.getInstance().getMapDataOverviewStore().cache, key, value);
                }
            }
        }
        catch (Exception e)
        {
            Logger.log(LogPriority.debug, this.getClass(), "failed", e);
        }
        return value;
    }

    public final void saveLatestConfiguration(MapRegion region, String config)
    {
        // toString on this enum gives the constant name, so this key matches the name()-based key
        // used in getLatestConfiguration.
        String key = MapDataKey.latestMapDataConfiguration.toString() + region.name();
        putToCache(DataStoreRegistry.getInstance().getMapDataOverviewStore().cache, key, config);
        try
        {
            DataStoreRegistry.getInstance().getMapDataOverviewStore().put(key, config.getBytes("utf-8"));
            DataStoreRegistry.getInstance().getMapDataOverviewStore().save();
        }
        catch (UnsupportedEncodingException e)
        {
            Logger.log(LogPriority.debug, this.getClass(), "failed", e);
        }
    }

    public final String getLatestConfiguration(MapRegion region)
    {
        String key = MapDataKey.latestMapDataConfiguration.name() + region.name();
        // Returns null when nothing is cached or stored for this region.
        String value = (String) getFromCache(DataStoreRegistry.getInstance().getMapDataOverviewStore().cache, key);
        if (value == null)
        {
            try
            {
                byte[] bytes = DataStoreRegistry.getInstance().getMapDataOverviewStore().get(key);
                if (bytes != null)
                {
                    value = new String(bytes, "utf-8");
                    putToCache(
                            DataStoreRegistry.getInstance().getMapDataOverviewStore().cache, key, value);
                }
            }
            catch (Exception e)
            {
                Logger.log(LogPriority.debug, this.getClass(), "failed", e);
            }
        }
        return value;
    }

    /**
     * Unlike the other getters, a value loaded from the store here is not put back into the cache,
     * so each call reads the store until setDownloadStatus caches a value.
     */
    public static DownloadStatus getDownloadStatus()
    {
        String value = (String) getFromCache(DataStoreRegistry.getInstance().getMapDataOverviewStore().cache,
                MapDataKey.downloadStatus.name());
        if (null == value)
        {
            byte[] bytes = DataStoreRegistry.getInstance().getMapDataOverviewStore()
                    .get(MapDataKey.downloadStatus.name());
            if (bytes != null)
            {
                // Uses the platform default charset, the same one setDownloadStatus uses to write;
                // enum names are plain ASCII.
                value = new String(bytes);
            }
        }

        // A missing entry gives none. Stored "paused" gives DownloadStatus.paused. A string that
        // names no constant makes valueOf throw IllegalArgumentException, which is not caught
        // here.
        return (null == value) ? DownloadStatus.none : DownloadStatus.valueOf(value);
    }

    public static void setDownloadStatus(DownloadStatus downloadStatus)
    {
        // Cached and persisted as the constant name, then saved right away, so getDownloadStatus
        // sees the change at once.
        putToCache(DataStoreRegistry.getInstance().getMapDataOverviewStore().cache,
                MapDataKey.downloadStatus.name(), downloadStatus.name());
        DataStoreRegistry.getInstance().getMapDataOverviewStore()
                .put(MapDataKey.downloadStatus.name(), downloadStatus.name().getBytes()
        );
        DataStoreRegistry.getInstance().getMapDataOverviewStore().save();
    }

    public static String getRegionDirectory(MapRegion region)
    {
        // Uses the hyphenated toString form and ends with a slash so file names can be appended
        // directly, e.g. USEastern gives storagePath + "/micro/us-east/".
        return ContextManager.getInstance().getStoragePath() + "/micro/" +
                region.toString() + "/";
    }

    public final long getAvailableSpace()
    {
        // -1 means the free space could not be determined.
        long availableSpace = -1L;
        try
        {
            String path = ContextManager.getInstance().getStoragePath();
            StatFs stat = new StatFs(path);
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Both values are widened to long before multiplying, so the product does not overflow
            // int; e.g. 1000 free blocks of 4096 bytes gives 4,096,000.
            availableSpace = availableBlocks * blockSize;
        }
        catch (Exception e)
        {
            Logger.log(LogPriority.debug, this.getClass(), "failed", e);
        }
        return availableSpace;
    }

    public final void setDownloadedRegion(MapRegion region)
    {
        // mark we have downloaded a region
        putToCache(DataStoreRegistry.getInstance().getMapDataOverviewStore().cache,
                MapDataKey.downloadedRegion.name(),
                region.toString()
        );
        // The cached version info is dropped so the getDownloadedVersionInfo call below reads the
        // version.json file of the region just set, not a previous one.
        removeFromCache(DataStoreRegistry.getInstance().getMapDataOverviewStore().cache,
                MapDataKey.downloadedRegionVersionInfo.name()
        );
        DataStoreRegistry.getInstance().getMapDataOverviewStore()
                .put(MapDataKey.downloadedRegion.name(), region.toString().getBytes()
        );
        // The region is persisted before the files are written, so a failed file write below still
        // leaves the region recorded. The download status is not changed here.
        DataStoreRegistry.getInstance().getMapDataOverviewStore().save();

        // write version json file
        JSONObject versionJson = getLatestVersion(region);
        // The region is read back from the cache just filled; fromString maps the hyphenated
        // string back to the same constant.
        String versionJsonDir = getRegionDirectory(getDownloadedRegion());
        // mkdirs returns false when the directory already exists, so the result is only logged.
        boolean isMkdir = new File(versionJsonDir).mkdirs();
        Logger.log(LogPriority.debug, this.getClass(), "isMkdir: " + isMkdir);
        File file = new File(versionJsonDir + "version.json");
        // An existing version.json is kept as is. The latest version is written only when the file
        // is absent. A null latest version fails inside the try and is only logged.
        if (!file.exists())
        {
            FileOutputStream out = null;
            try
            {
                byte[] versionBytes = versionJson.toString().getBytes("utf-8");
                out = new FileOutputStream(file);
                out.write(versionBytes);
                out.flush();
            }
            catch (Exception e)
            {
                Logger.log(LogPriority.debug, this.getClass(), "failed", e);
            }
            finally
            {
                if (out != null)
                {
                    try
                    {
                        out.close();
                    }
                    catch (IOException e)
                    {
                        Logger.log(LogPriority.debug, this.getClass(), "failed", e);
                    }
                }
            }
        }

        // write metadata file
        String config = getLatestConfiguration(region);
        // The version info comes from the version.json on disk. Its metadata_file value names the
        // file that receives the latest configuration text.
        JSONObject downloadInfoJson = getDownloadedVersionInfo();
        String metadataDir = getRegionDirectory(getDownloadedRegion());
        FileOutputStream out2 = null;
        try
        {
            File metadataFile = new File(metadataDir + downloadInfoJson.getString("metadata_file"));
            // As with version.json, an existing metadata file is not overwritten. Any failure,
            // including missing version info or configuration, is logged and not rethrown.
            if (!metadataFile.exists())
            {
                out2 = new FileOutputStream(metadataFile);
                out2.write(config.getBytes("utf-8"));
                out2.flush();
            }
        }
        catch (Exception e)
        {
            Logger.log(LogPriority.debug, this.getClass(), "failed", e);
        }
        finally
        {
            if (out2 != null)
            {
                try
                {
                    out2.close();
                }
                catch (IOException e)
                {
                    Logger.log(LogPriority.debug, this.getClass(), "failed", e);
                }
            }
        }
        // Clears any BROKEN or CHECKING result left by an earlier isDownloadBroken call.
        downloadState = MapCheckState.NORMAL;
    }

    /**
     * Returns true when region is null or its directory does not exist; in that case the stored
     * keys are left untouched. Returns false only when the directory tree could not be fully
     * deleted, and the stored keys are then kept.
     */
    public final boolean deleteRegion(MapRegion region)
    {
        if (region != null)
        {
            File regionDir = new File(getRegionDirectory(region));
            if (regionDir.exists())
            {
                File regionDirTmp = new File(regionDir.getAbsolutePath() + "_tmp");
                // rename folder before delete
                if (!regionDir.renameTo(regionDirTmp))
                {
                    // If the rename fails, the tree is deleted at its original path instead.
                    regionDirTmp = regionDir;
                }

                boolean isDeleted = this.deleteFileTree(regionDirTmp);

                Logger.log(LogPriority.debug, this.getClass(), "isDeleted: " + isDeleted);

                if (isDeleted)
                {
                    // All four cached entries are dropped, but only the status and region keys are
                    // removed from the store. The version info and configuration are kept only in
                    // the cache and are reloaded from files.
                    removeFromCache(DataStoreRegistry.getInstance().getMapDataOverviewStore().cache,
                            MapDataKey.downloadedRegion.name()
                    );
                    removeFromCache(DataStoreRegistry.getInstance().getMapDataOverviewStore().cache,
                            MapDataKey.downloadedRegionVersionInfo.name()
                    );
                    removeFromCache(DataStoreRegistry.getInstance().getMapDataOverviewStore().cache,
                            MapDataKey.downloadedRegionConfiguration.name()
                    );
                    removeFromCache(DataStoreRegistry.getInstance().getMapDataOverviewStore().cache,
                            MapDataKey.downloadStatus.name()
                    );

                    DataStoreRegistry.getInstance().getMapDataOverviewStore()
                            .remove(MapDataKey.downloadStatus.name());
                    DataStoreRegistry.getInstance().getMapDataOverviewStore()
                            .remove(MapDataKey.downloadedRegion.name());
                    DataStoreRegistry.getInstance().getMapDataOverviewStore().save();
                }
                else
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Unknown or empty stored strings give null, because fromString matches only the three hyphen
     * or underscore codes.
     */
    public final MapRegion getDownloadedRegion()
    {
        String value = (String) getFromCache(DataStoreRegistry.getInstance().getMapDataOverviewStore().cache,
                MapDataKey.downloadedRegion.name());
        if (value == null)
        {
            try
            {
                byte[] bytes = DataStoreRegistry.getInstance().getMapDataOverviewStore().get(
                        MapDataKey.downloadedRegion.name());
                if (bytes != null)
                {
                    value = new String(bytes, "utf-8");
                }
            }
            catch (Exception e)
            {
                Logger.log(LogPriority.debug, this.getClass(), "failed", e);
            }
        }

        MapRegion vktRegion = null;

        if (null != value && !value.isEmpty())
        {
            // Only a non-empty value is cached, so an absent region is looked up in the store
            // again on every call.
            putToCache(DataStoreRegistry.getInstance().getMapDataOverviewStore().cache,
                    MapDataKey.downloadedRegion.name(), value
            );
            vktRegion = MapRegion.fromString(value);
        }
        return vktRegion;
    }

    public final boolean isUpdateAvailable()
    {
        boolean updateAvailable = false;
        MapRegion region = getDownloadedRegion();
        if (region != null)
        {
            JSONObject latestVersionJson = getLatestVersion(region);
            JSONObject currentVersionJson = getDownloadedVersionInfo();
            if (latestVersionJson != null && currentVersionJson != null)
            {
                try
                {
                    String latestVersionStr = latestVersionJson.getString("version");
                    // Older version info without "version" falls back to "data_release_version";
                    // if neither exists, a JSONException is logged and the result stays false.
                    String currentVersionStr = currentVersionJson.has("version") ? currentVersionJson.getString("version"): currentVersionJson.getString("data_release_version");
                    // Any difference counts as an update, not only a higher value: latest "5"
                    // against current "4" gives true, and so does "3" against "4".
                    updateAvailable = latestVersionStr != null && !latestVersionStr.equals(
                            currentVersionStr
                    );
                }
                catch (Exception e)
                {
                    Logger.log(LogPriority.debug, this.getClass(), "failed", e);
                }
            }
        }
        return updateAvailable;
    }

    // checks that every file listed in the downloaded configuration exists
    public final boolean isDownloadBroken()
    {
        // No region or an unfinished status counts as not broken. A finished download with a
        // missing or empty configuration counts as broken.
        MapRegion region = getDownloadedRegion();
        if (region == null)
        {
            return false;
        }
        if (getDownloadStatus() != DownloadStatus.finished)
        {
            return false;
        }
        String configuration = getDownloadedConfiguration();
        if (configuration == null || configuration.isEmpty())
        {
            return true;
        }
        // The field is set to CHECKING first, so a stale result from an earlier call cannot leak.
        // If every mandatory file exists, or parsing throws, it stays CHECKING and the method
        // returns false.
        downloadState = MapCheckState.CHECKING;
        try
        {
            MapDataXmlHandler mCurrentMapDataXmlHandler = new MapDataXmlHandler();
            SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
            SAXParser saxParser = saxParserFactory.newSAXParser();
            XMLReader xmlReader = saxParser.getXMLReader();
            // external entities are not needed for the configuration
            try
            {
                // Disables external general and parameter entities; a parser that rejects either
                // feature is logged and parsing continues.
                xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (SAXException e)
            {
                Logger.log(LogPriority.debug, this.getClass(), "failed", e);
            }
            xmlReader.setContentHandler(mCurrentMapDataXmlHandler);
            xmlReader.parse(new InputSource(new ByteArrayInputStream(configuration.getBytes("utf-8"))));

            // Paths come from the manifest file names relative to the region directory. The loop
            // stops at the first missing file.
            for (FileEntry each : mCurrentMapDataXmlHandler.manifest.mandatory.files)
            {
                String dataPath = getRegionDirectory(region) + each.name;
                File f = new File(dataPath);
                if (!f.exists())
                {
                    downloadState = MapCheckState.BROKEN;
                    break;
                }
            }
        }
        catch (Throwable e)
        {
            Logger.log(LogPriority.debug, this.getClass(), "isDownloadMapBroken", e);
        }
        return downloadState == MapCheckState.BROKEN;
    }

    /**
     * Holds a MapCheckState value shared by isDownloadBroken, which sets CHECKING or BROKEN, and
     * setDownloadedRegion, which resets it to NORMAL.
     */
    private int downloadState = MapCheckState.NORMAL;

    /**
     * Returns true when there is no version info or its fields cannot be read. Otherwise it
     * returns true only if the format is "2" or the migrator's version and the map source matches
     * the current preference, ignoring case.
     */
    private boolean isDataFormatCompatible()
    {
        JSONObject downloadedVersionInfo = getDownloadedVersionInfo();
        if (downloadedVersionInfo == null)
        {
            return true;
        }
        String downloadDataFormatVersion = "";
        String downloadDataMapSource = "";
        try
        {
            downloadDataFormatVersion = downloadedVersionInfo.getString("data_format_version");
            // map_source is preferred; older version info carries the source under data_set.
            downloadDataMapSource = downloadedVersionInfo.has("map_source") ? downloadedVersionInfo
                    .getString("map_source") : downloadedVersionInfo.getString("data_set");
        }
        catch (JSONException e)
        {
            Logger.log(LogPriority.debug, this.getClass(), "failed", e);
            return true;
        }
        // One legacy source value is renamed before comparison so it still matches the current
        // source setting.
        if (downloadDataMapSource == null || downloadDataMapSource.equals("teleatlas"))
        {
            downloadDataMapSource = "TomTom";
        }
        String currentMapSource = AppPrefs.getInstance().getMapSource();

        // E.g. format "2" with a matching source gives true. Format "1", when the migrator version
        // differs, gives false whatever the source.
        if ("2".equals(downloadDataFormatVersion) || MicroDataMigrator.getVersion().equals(downloadDataFormatVersion))
        {
            if(!downloadDataMapSource.equalsIgnoreCase(currentMapSource))
            {
                Logger.log(LogPriority.warn, this.getClass(), "currentMapSource: " + currentMapSource + ", " +
                        "downloadDataMapSource: " + downloadDataMapSource);
                return false;
            }
            else
            {
                return true;
            }
        }
        else
        {
            Logger.log(LogPriority.warn, this.getClass(), "downloadDataFormatVersion: " + downloadDataFormatVersion);
            return false;
        }
    }

    public static String getCurrentDataPath(MapRegion region)
    {
        String mapdataPath = EnvironmentConfig.getInstance().getHostEnvironment()
                .getProperty("MAPDATA");

        // E.g. USEastern gives MAPDATA + "/" + mapSource + "/us-east/2/current".
        return mapdataPath + "/" + AppPrefs.getInstance().getMapSource() +
                "/" + region.toString() + "/2/current";
    }

    /**
     * Returns null when there is no region, no version info, no metadata file, or a read error. A
     * successful read is cached and returned from the cache afterwards.
     */
    public final String getDownloadedConfiguration()
    {
        MapRegion region = getDownloadedRegion();
        if (region == null)
        {
            return null;
        }
        String value = (String) getFromCache(DataStoreRegistry.getInstance().getMapDataOverviewStore().cache,
                MapDataKey.downloadedRegionConfiguration.name()
        );
        if (value != null)
        {
            return value;
        }
        // not cached, load from data directory
        JSONObject versionInfo = getDownloadedVersionInfo();
        FileInputStream in = null;
        try
        {
            String metadataDir = getRegionDirectory(region);
            // The metadata file name comes from version.json. Null version info raises an
            // exception here, which the catch below turns into a null result.
            File metadataFile = new File(metadataDir + versionInfo.getString("metadata_file"));
            if (!metadataFile.exists())
            {
                return null;
            }

            in = new FileInputStream(metadataFile);
            byte[] bytes = HttpRequester.readStream(in);
            value = new String(bytes, "utf-8");
            putToCache(DataStoreRegistry.getInstance().getMapDataOverviewStore().cache,
                    MapDataKey.downloadedRegionConfiguration.name(), value
            );
        }
        catch (Exception e)
        {
            Logger.log(LogPriority.debug, this.getClass(), "failed", e);
            value = null;
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    Logger.log(LogPriority.debug, this.getClass(), "failed", e);
                }
            }
        }
        return value;
    }

    public final long getDownloadedSize()
    {
        MapRegion region = getDownloadedRegion();
        if (region == null)
        {
            return 0;
        }
        // Total bytes of all files under the region directory, counted recursively; 0 when no
        // region is stored.
        return getDirectorySize(new File(getRegionDirectory(region)));
    }

    /**
     * Returns null when there is no region or no version.json, or when the file cannot be read or
     * parsed. Parsed JSON is cached until setDownloadedRegion or deleteRegion removes it.
     */
    public final JSONObject getDownloadedVersionInfo()
    {
        MapRegion region = getDownloadedRegion();
        if (region == null)
        {
            return null;
        }
        JSONObject json = (JSONObject) getFromCache(DataStoreRegistry.getInstance().getMapDataOverviewStore().cache,
                MapDataKey.downloadedRegionVersionInfo.name()
        );
        if (json != null)
        {
            return json;
        }
        // not cached, load from data directory
        String versionJsonDir = getRegionDirectory(region);
        File file = new File(versionJsonDir + "version.json");
        if (!file.exists())
        {
            return null;
        }
        FileInputStream in = null;
        try
        {
            in = new FileInputStream(file);
            byte[] bytes = HttpRequester.readStream(in);
            String value = new String(bytes, "utf-8");
            json = new JSONObject(value);
            putToCache(DataStoreRegistry.getInstance().getMapDataOverviewStore().cache,
                    MapDataKey.downloadedRegionVersionInfo.name(), json
            );
        }
        catch (Exception e)
        {
            Logger.log(LogPriority.debug, this.getClass(), "failed", e);
            json = null;
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    Logger.log(LogPriority.debug, this.getClass(), "failed", e);
                }
            }
        }
        return json;
    }

    /**
     * The result is only whether foldPath itself was deleted. That fails if any child is left,
     * since a non-empty directory cannot be deleted. Results for child files and subfolders are
     * only logged.
     */
    private boolean deleteFileTree(File foldPath)
    {
        if (foldPath.exists())
        {
            File[] files = foldPath.listFiles();
            // listFiles gives null for a non-directory or on an I/O error, and the method then
            // returns true at once.
            if (files == null)
            {
                return true;
            }
            for (File each : files)
            {
                if (each.isDirectory())
                {
                    deleteFileTree(each);
                }
                else
                {
                    boolean isDeleted = each.delete();
                    Logger.log(LogPriority.debug, MapDownloadManager.class, "isDeleted: " + isDeleted);
                }
            }
        }
        return foldPath.delete();
    }

    /**
     * Returns 0 for a path that does not exist. It relies on listFiles being non-null for an
     * existing path.
     */
    private long getDirectorySize(File dir)
    {
        long size = 0;
        if (dir.exists())
        {
            File[] files = dir.listFiles();
            assert files != null;
            for (File each : files)
            {
                if (each.isDirectory())
                {
                    size += getDirectorySize(each);
                }
                else
                {
                    size += each.length();
                }
            }
        }
        return size;
    }

    /**
     * Same as clearCache.
     */
    public static void reset() { clearCache(); }

    // expose cache clean method
    public static void clearCache()
    {
        // Clears the whole overview store, and with it the status, region and all per-region
        // latest values, then saves.
        DataStoreRegistry.getInstance().getMapDataOverviewStore().clear();
        DataStoreRegistry.getInstance().getMapDataOverviewStore().save();
    }


}
