/*
 * Downloads a list of TTS files into the TTS cache directory through a two-thread file sync, then
 * checks the results and applies the license and dictionary files. TtsResourceManager calls
 * startSync. startSync marks that manager busy with setReady(true, false) before the sync starts.
 * The sync later calls onComplete, which applies the files only if every file succeeded.
 * onComplete then reports back with setReady(false, succeed), and that call stores the new index
 * on success. The owner field links the two calls, so onComplete depends on startSync having run
 * its full path first.
 */
package com.fenvovel.scout.module.tts;

import android.os.Environment;

import com.fenvovel.core.log.Logger;
import com.fenvovel.filesync.FileResult;
import com.fenvovel.filesync.FileStatus;
import com.fenvovel.filesync.FileSyncConfig;
import com.fenvovel.filesync.SyncCallback;
import com.fenvovel.filesync.SyncRequest2;
import com.fenvovel.filesync.vo.FileSyncBean;
import com.fenvovel.filesync.vo.FileSyncRequest;
import com.fenvovel.foundation.util.IoUtils;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.TtsCache;
import com.fenvovel.scout.data.store.TtsKey;
import com.fenvovel.speech.SpeechConfig;
import com.fenvovel.speech.SpeechHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class FileSyncCallback implements SyncCallback
{

    /**
     * Set only when startSync gets past its argument check; onComplete calls setReady on it.
     */
    private TtsResourceManager owner;

    @Override
    public final void onProgress(int i, int j, long l, long l1)
    {
    }

    @Override
    public final void onComplete(List<FileResult> list, long l)
    {
        // Any result whose status is non-null and not ok marks the whole sync as failed.
        boolean succeed = true;

        for (FileResult fileResult : list)
        {
            Logger
                .log(LogPriority.debug, getClass(), fileResult.path + " - status: " + fileResult.status);
            if (fileResult.status != null && fileResult.status != FileStatus.ok)
            {
                succeed = false;
                // A file whose MD5 did not match is deleted from disk; the delete result is only
                // logged.
                if (fileResult.status == FileStatus.md5NotMatch)
                {
                    boolean deleted = new File(fileResult.path).delete();
                    Logger
                        .log(LogPriority.warn, getClass(), fileResult.path + " is deleted for that MD5 is wrong. " + deleted);
                }
            }
        }
        Logger.log(LogPriority.debug, getClass(), "isSuccessful: " + succeed + ", total cost time: " + l);
        if (succeed)
        {
            // Files are applied and the new index is stored only when every file succeeded; either
            // way the manager is released.
            handleDownloadedFiles(list);
        }
        owner.setReady(false, succeed);
    }

    @Override
    public final void onStart()
    {
    }

    /**
     * The three lists are parallel by index. If any list is empty, storage is not mounted, or
     * space is short, nothing starts, owner stays unset and setReady is never called. Example:
     * sizes 300 and 200 need 500 bytes.
     */
    public final void startSync(TtsResourceManager manager, String baseUrl, ArrayList<String> filenames,
                                ArrayList<String> md5s, ArrayList<Integer> sizes)
    {
        if (md5s.size() != 0 && filenames.size() != 0 && sizes.size() != 0)
        {
            owner = manager;
            int spaceRequired = 0;
            for (Iterator<Integer> iterator = sizes.iterator(); iterator.hasNext();)
            {
                Integer size = iterator.next();
                spaceRequired += size;
            }

            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            {
                long spaceAvailable = MapDownloadManager.getInstance().getAvailableSpace();
                // Needs strictly more space available than the sum of sizes.
                if (spaceRequired < spaceAvailable)
                {
                    // Marks the manager busy before starting, so onResourceLoaded ignores further
                    // index loads until onComplete clears the flag.
                    manager.setReady(true, false);
                    FileSyncRequest request = new FileSyncRequest();
                    String destDir = TtsCache.getInstance().getTtsDirectory();
                    // mkdirs also returns false when the directory already exists, so the result
                    // is only logged.
                    boolean result = (new File(destDir)).mkdirs();
                    Logger.log(LogPriority.warn, FileSyncCallback.class, "createDestDir: " + result);
                    request.destDir = destDir;
                    for (int i = 0; i < filenames.size(); i++)
                    {
                        FileSyncBean fsb = new FileSyncBean();
                        fsb.md5 = md5s.get(i);
                        // Each URL is the base plus "/" plus the file name, e.g. base ".../speech"
                        // and "verification.txt" give ".../speech/verification.txt".
                        fsb.url = baseUrl + "/" + filenames.get(i);
                        fsb.size = sizes.get(i);
                        request.addFile(fsb);
                    }

                    FileSyncConfig options = new FileSyncConfig();
                    // Runs the downloads on two threads.
                    options.put("filesync.thread.count", "2");

                    SyncRequest2 syncTask = new SyncRequest2(options, request, this);
                    syncTask.start();
                }
            }
        }
    }

    /**
     * Files are matched by substring of their name; other files are left as downloaded.
     */
    private void handleDownloadedFiles(List<FileResult> list)
    {
        for (FileResult fileResult : list)
        {
            // The license file's bytes are stored under the license key and committed, passed to
            // the speech config if one exists, and then the file is deleted.
            if (fileResult.name != null && fileResult.name.contains("verification.txt"))
            {
                String path = fileResult.path;
                FileInputStream fis = null;
                try
                {
                    File file = new File(path);
                    fis = new FileInputStream(file);
                    byte[] audioLicense = IoUtils.readAll(fis);
                    TtsCache.getInstance();
                    DataStoreRegistry.getInstance().getStore().put(TtsKey.license.name(), audioLicense);
                    DataStoreRegistry.getInstance().getStore().commit();
                    SpeechConfig config = SpeechHolder.getInstance().config;
                    if (config != null)
                    {
                        config.setAudio(audioLicense);
                    }

                    boolean deleted = file.delete();
                    Logger.log(LogPriority.warn, getClass(), path + " delete is " + deleted);
                }
                catch (Exception e)
                {
                    Logger.log(LogPriority.warn, getClass(), "handleLicenseFile failed", e);
                }
                finally
                {
                    // The stream is closed whether or not reading succeeded.
                    if (fis != null)
                    {
                        try
                        {
                            fis.close();
                        }
                        catch (IOException e)
                        {
                            Logger.log(LogPriority.warn, getClass(), "handleLicenseFile failed", e);
                        }
                    }
                }
            }
            else if (fileResult.name != null && fileResult.name.contains("tts_en_US_newdict.txt"))
            {
                // The dictionary file stays on disk; its path is saved in the cache and handed to
                // the speech config.
                String path = fileResult.path;
                TtsCache.getInstance().setDictionaryPath(path);
                SpeechConfig config = SpeechHolder.getInstance().config;
                if (config != null)
                {
                    config.interpolate(path);
                }
            }
        }
    }
}
