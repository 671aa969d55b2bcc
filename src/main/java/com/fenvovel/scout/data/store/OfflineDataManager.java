package com.fenvovel.scout.data.store;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.config.asset.ResourceConfig;
import com.fenvovel.scout.service.fileDownload.DownloadJsonFile;
import com.fenvovel.scout.service.fileDownload.DownloadJsonFileList;

import java.io.File;
import java.util.ArrayList;

// Keeps the download status and the downloaded files of a download folder
public class OfflineDataManager extends StoreBase{
    private OfflineDataManager() {}

    private static OfflineDataManager INSTANCE = new OfflineDataManager();

    public static OfflineDataManager getInstance()
    {
        return INSTANCE;
    }

    /**
     * It will calculate and create the target folder of Downloading
     * 
     * @return the path of the target folder
     */
    public static String getDownloadDirectory(String downloadFolder)
    {
        // The returned path has no trailing separator, so callers that append a file name must
        // supply it themselves.
        String target = ContextManager.getInstance().getStoragePath() + "/" + downloadFolder;
        File dir = new File(target);
        if (!dir.exists())
        {
            // mkdir creates only the last folder level. On failure the result is just logged, and
            // the path is still returned.
            boolean isCreateDir = dir.mkdir();
            Logger.log(LogPriority.debug, OfflineDataManager.class, "isCreateDir" + isCreateDir);
        }
        return target;
    }

    private String baseUrl;        
    private int downloadState = DownloadConstants.INITIAL;
    public ArrayList<String> fileNames = new ArrayList<String>();



    public final String startDownload(String extUrl, ArrayList<String> fileList)
    {        
        // fileNames is replaced by the caller's list, not copied, so later changes to that list
        // show through here.
        baseUrl = "";
        this.fileNames = fileList;        
        // The result is the resource base URL, a "/", then extUrl.
        baseUrl = ResourceConfig.getInstance().getResource().getUrl() + "/" + extUrl;
        new StringBuilder("downloadUrl").append(baseUrl);        
        return baseUrl;
    }

    public final boolean isDownloaded(String downloadFolder)
    {
        // The in-memory cache is checked first. The persisted bytes are read only when the cache
        // has no status.
        String statusString = (String) get(DataStoreRegistry.getInstance().getFileDownloaderStore().keyPrefix,
                DownloadPrefKey.downloadStatus.name());
        DownloadState status = DownloadState.none;
        if (statusString == null)
        {
            byte[] result = DataStoreRegistry.getInstance().getFileDownloaderStore().get(DownloadPrefKey.downloadStatus.name());
            if (result != null)
            {
                statusString = new String(result);
            }            
        }

        if (statusString != null)
        {
            // valueOf throws IllegalArgumentException for a string that is not a DownloadState
            // name. This happens outside the try block, so it reaches the caller.
            status = DownloadState.valueOf(DownloadState.class,statusString);
        }
        else
        {
            status = DownloadState.none;
        }

        if (status != DownloadState.finished)
        {
            return false;
        }
        else
        {
            // make sure all needed files exist
            // reset the downloaded state first 
            downloadState = DownloadConstants.FILES_PRESENT;

            try
            {
                DownloadJsonFileList fileList = new DownloadJsonFileList();
                if (fileList.files.size() > 0)
                {
                    for (DownloadJsonFile jsonFile : fileList.files)
                    {
                        String name = jsonFile.name;
                        // The name is appended after a "/", so the file is looked up inside the
                        // folder.
                        String target = getDownloadDirectory(downloadFolder) + "/" + name;
                        boolean isExists = new File(target).exists();
                        if (!isExists)
                        {
                            downloadState = DownloadConstants.FILES_MISSING;
                            break;
                        }         
                    }
                }                    
            }
            catch (Throwable e)
            {
                // Any failure while listing files is only logged and leaves downloadState at
                // FILES_PRESENT.
                Logger.log(LogPriority.debug, getClass(), "isDownloadFileBroken", e);
            }
            // True means a finished status was recorded but a listed file is missing. A complete
            // download returns false.
            return downloadState == DownloadConstants.FILES_MISSING;
        }
    }


    /**
     * Stores the download status
     * 
     * @param status
     */
    public static void setDownloadStatus(DownloadState status)
    {
        // The status is written both to the shared cache and to the persistent store so that
        // isDownloaded can read either one. commit persists the write.
        put(DataStoreRegistry.getInstance().getFileDownloaderStore().keyPrefix, DownloadPrefKey.downloadStatus.name(), status.name());    
        DataStoreRegistry.getInstance().getFileDownloaderStore().put(DownloadPrefKey.downloadStatus.name(),status.name().getBytes());
        DataStoreRegistry.getInstance().getFileDownloaderStore().commit();        
    }

    /**
     *  Get the downloaded car icons
     */

    public static ArrayList<String> getDownloadedCarIcons(String downloadFolder)
    {
        ArrayList<String> downloadedCarList = new ArrayList<String>();
        File dir = new File(getDownloadDirectory(downloadFolder));
        if (dir.exists())
        {
            File file = new File(dir.getAbsolutePath());
            // listFiles returns null on an I/O error or when the path is not a directory, and the
            // loop would then throw.
            File[] files = file.listFiles();
            for (File f : files)
            {
                if (f.length()>0)
                {
                    String name = f.getName();
                    // Files whose names contain "grey" are skipped, and empty files are skipped
                    // too.
                    if (!name.contains("grey"))
                    {
                        // The name is cut at its first dot, so "car.v2.png" gives "car". A name
                        // with no dot makes indexOf return -1, and substring throws.
                        downloadedCarList.add(name.substring(0, name.indexOf(".")));
                        new StringBuilder("downloaded car icon: ").append(f.getName());
                    }
                }
            }           
        }
        return downloadedCarList;
    }

    /**
     * This method will delete the whole content of the download folder. It
     * first tries to rename the folder to a folder ending with "_tmp" and then
     * deletes the renamed folder, or the original one if the rename failed.
     * 
     * @return true if successfully deleted or not existing, false if failed
     */
    public final boolean deleteDownload(String downloadFolder)
    {
        File dir = new File(getDownloadDirectory(downloadFolder));
        if (dir.exists())
        {
            File renamedDir = new File(dir.getAbsolutePath() + "_tmp");
            // dir will point to the temp directory if the rename is successful
            dir = dir.renameTo(renamedDir) ? renamedDir : dir;

            boolean isDeleted = deleteRecursively(dir);
            Logger.log(LogPriority.debug, getClass(), "isDeleted: " + isDeleted);
            // The stored status is cleared only after a full delete. If deletion fails, the old
            // status stays.
            if (isDeleted)
            {
                // remove downloading status too
                remove(DataStoreRegistry.getInstance().getFileDownloaderStore().keyPrefix, DownloadPrefKey.downloadStatus.name());
                DataStoreRegistry.getInstance().getFileDownloaderStore().remove(DownloadPrefKey.downloadStatus.name());
                DataStoreRegistry.getInstance().getFileDownloaderStore().commit();  
                return true;
            }
            return false;
        }
        else
        {
            return true;
        }

    }

    /**
     * This function is used to loop through all the file under the download
     * directory and delete them
     * 
     * @param dir
     */
    private boolean deleteRecursively(File dir)
    {
        if(dir.exists())
        {
            File[] files = dir.listFiles();
            if(files==null)
            {
                // A null listing is treated as nothing left to delete.
                return true;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    // Failures in subfolders are ignored here. They show up only as a failed
                    // delete of this folder afterwards.
                    deleteRecursively(file);
                } else {
                    boolean isDeleted = file.delete();
                    Logger.log(LogPriority.debug, OfflineDataManager.class, "isDeleted: " + isDeleted);
                }
            }
        }
        return dir.delete();
    }




}
