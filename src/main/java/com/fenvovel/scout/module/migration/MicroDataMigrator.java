/*
 * Moves map data left by an older install from the microdata folder under the app storage path
 * into the region directory that MapDownloadManager manages, then records that region as
 * downloaded. migrateMicroData drives the whole path: it reads the region name from version.json,
 * empties and recreates the region directory, optionally fetches a metadata file over HTTP, and
 * renames every legacy file into place. Only after that does it mark the download finished, log
 * analytics and apply embedded data. deleteRecursively clears both the region directory and the
 * legacy folder.
 */
package com.fenvovel.scout.module.migration;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.util.IoUtils;
import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.http.HttpResult;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.DownloadStatus;
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.MapRegion;
import com.fenvovel.scout.log.Analytics.ContentAction;
import com.fenvovel.scout.log.Analytics.Region;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.provider.EntityManager;
import com.fenvovel.scout.provider.MapConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class MicroDataMigrator {
    /**
     * current version;
     */
    public static String getVersion() {
        return "1.9.0";
    }

    private static String getMicroDataPath() {
        return ContextManager.getInstance().getStoragePath() + "/microdata/";
    }

    /**
     * Deletes a tree depth-first: subdirectories recurse and plain files are deleted with their
     * result only logged. The return value comes from the final delete of f alone, so a nested
     * file that survives makes it false, because a non-empty directory cannot be removed.
     */
    private static boolean deleteRecursively(File f) {
        if (f.exists()) {
            File[] fl = f.listFiles();
            // listFiles gives null when f is not a listable directory; the method then reports
            // true and leaves f in place.
            if (fl == null) {
                return true;
            }

            for (File aFl : fl) {
                if (aFl.isDirectory()) {
                    deleteRecursively(aFl);
                } else {
                    boolean isDeleted = aFl.delete();
                    Logger.log(LogPriority.debug, MapDownloadManager.class, "isDeleted: " + isDeleted);
                }
            }
        }
        return f.delete();
    }

    public static void migrateMicroData() {
        // Once a region is recorded as downloaded, the legacy folder is left untouched.
        if (MapDownloadManager.getInstance().isDownloaded()) {
            return;
        }
        String microDataPath = getMicroDataPath();
        File microDataFolder = new File(microDataPath);
        if (!microDataFolder.exists()) {
            return;
        }

        String versionFileName = getMicroDataPath() + "/version" + ".json";
        File versionFile = new File(versionFileName);

        String dataFileName = getMicroDataPath() + "/rgn_cfg.ptb";
        File dataFile = new File(dataFileName);

        boolean isDataExisting = false;
        // Both version.json and rgn_cfg.ptb must be present. If either is absent, the whole folder
        // is removed, so later calls return early at the exists check.
        if (versionFile.exists() && dataFile.exists()) {
            isDataExisting = true;
        }
        if (!isDataExisting) {
            deleteRecursively(microDataFolder);
            return;
        }

        FileInputStream versionInputStream = null;
        FileOutputStream versionOutputStream = null;
        MapRegion regionType = null;
        boolean isRegionRecorded = false;
        // An exception before the region is recorded removes the half-filled region directory, which keeps a partial
        // copy from being taken for a finished download.
        try {
            versionInputStream = new FileInputStream(versionFile);
            byte[] data = IoUtils.readAll(versionInputStream);
            String json = new String(data, "utf-8");
            JSONObject jobj = new JSONObject(json);

            String regionName = jobj.getString("region");
            regionType = MapRegion.fromString(regionName);
            String region_folder = MapDownloadManager.getInstance().getRegionDirectory(regionType);
            File file = new File(region_folder);

            // Emptying the region directory first keeps files from an earlier attempt out of the
            // migrated set; mkdirs then recreates it empty.
            deleteRecursively(file);

            if (!file.exists()) {
                file.mkdirs();
            }
            String url;

            // Version files carrying prefix_url must also carry metadata_file, or getString throws
            // into the catch. For example, prefix P and name meta.json request P/meta.json and
            // save the body as meta.json in the region directory.
            if (jobj.has("prefix_url")) {
                String prefix_url = jobj.getString("prefix_url");
                String metadataFile = jobj.getString("metadata_file");
                url = prefix_url + "/" + metadataFile;
                HttpResult result = HttpRequester.getInstance().get(url);
                String savePath = MapDownloadManager.getInstance().getRegionDirectory(regionType) + "/" + metadataFile;
                File saveFile = new File(savePath);
                versionOutputStream = new FileOutputStream(saveFile);
                byte[] rawData = result.body;
                versionOutputStream.write(rawData);
                versionOutputStream.flush();
            }

            File[] files = microDataFolder.listFiles();
            assert files != null;
            // Moves every file in the legacy folder, the version and data files included. A file
            // that fails to move raises an exception, so the region is not recorded as downloaded.
            for (File file1 : files) {
                String newDataFilePath = MapDownloadManager.getInstance().getRegionDirectory(regionType) + "/" + file1.getName();
                File newDataFile = new File(newDataFilePath);
                if (!file1.renameTo(newDataFile)) {
                    throw new IOException("Could not move " + file1.getName());
                }
            }
            // From here on, a failure no longer removes the region directory in the catch block,
            // because isRegionRecorded is set next.
            MapDownloadManager.getInstance().setDownloadedRegion(regionType);
            isRegionRecorded = true;
            MapDownloadManager.getInstance().setDownloadStatus(DownloadStatus.finished);

            String logRegion = "";
            // Only the three US regions map to an analytics name; any other region logs an empty
            // string.
            switch (regionType) {
                case USWestern:
                    logRegion = Region.WESTERN_US.name();
                    break;
                case USCentral:
                    logRegion = Region.CENTRAL_US.name();
                    break;
                case USEastern:
                    logRegion = Region.EASTERN_US.name();
                    break;
                default:
                    break;
            }
            AnalyticsLogger2.logDownloadMapPartial(ContentAction.COMPLETED.name(), logRegion);
            // apply embedded poi and config.
            EntityManager.getInstance().applyEmbeddedData();
            MapConfig.getInstance().applyEmbeddedConfig();
            deleteRecursively(microDataFolder);

        } catch (Exception ex) {
            Logger.log(LogPriority.debug, MicroDataMigrator.class, "Legacy Micro Data failed", ex);
            if (regionType != null && !isRegionRecorded) {
                String region_folder = MapDownloadManager.getInstance().getRegionDirectory(regionType);
                File file = new File(region_folder);
                deleteRecursively(file);
            }
        } finally {
            // Both streams are closed on success and failure alike; the output stream stays null
            // unless metadata was fetched.
            IoUtils.close(versionInputStream);
            IoUtils.close(versionOutputStream);
        }
    }
}
