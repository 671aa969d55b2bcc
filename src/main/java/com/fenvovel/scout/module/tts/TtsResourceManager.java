/*
 * Checks for TTS updates and starts their download, using one shared instance. startDownload
 * spawns a thread that fetches the speech index. onResourceLoaded decodes that index, compares it
 * with the index stored in TtsCache, and hands the names, MD5s and sizes of the files that need
 * fetching to a new FileSyncCallback. The ready flag is set while a sync runs and makes new index
 * loads be ignored. When FileSyncCallback finishes, setReady clears the flag and, after a full
 * success, saves the new index as the baseline for the next comparison.
 */
package com.fenvovel.scout.module.tts;

import com.fenvovel.app.resource.ResourceListener;
import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.data.store.TtsCache;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TtsResourceManager implements ResourceListener
{
    private static TtsResourceManager instance = new TtsResourceManager();
    /**
     * True only between the start of a sync and its completion.
     */
    private boolean ready = false;
    /**
     * The last index decoded, replaced on every accepted load even when no sync follows; setReady
     * persists it after a successful sync.
     */
    private JSONObject ttsIndex;

    private TtsResourceManager()
    {
    }

    public static TtsResourceManager getInstance()
    {
        return instance;
    }

    public final void startDownload()
    {
        Thread thread = new Thread(new TtsDownloadRunnable(this));
        thread.start();
    }

    @Override
    public final synchronized void onResourceLoaded(com.fenvovel.app.resource.Resource resource)
    {
        if (!ready && resource != null)
        {
            try
            {
                if (resource.data != null)
                {
                    // The index bytes are decoded as UTF-8 JSON.
                    String s = new String(resource.data, "UTF-8");
                    ttsIndex = new JSONObject(s);

                    String sJson = TtsCache.getInstance().getIndexJson();
                    JSONObject oldIndex = null;
                    try
                    {
                        if (sJson != null && sJson.trim().length() > 0)
                        {
                            oldIndex = new JSONObject(sJson);
                        }
                    }
                    catch (Exception e)
                    {
                        // an unreadable stored index is treated as missing
                    }
                    int i;
                    // The base URL is the index URL up to its last '/', e.g.
                    // ".../service/speech/index.json" becomes ".../service/speech".
                    String indexFileUrl = resource.url;
                    if (indexFileUrl != null)
                    {
                        i = indexFileUrl.lastIndexOf("/");
                    }
                    else
                    {
                        i = -1;
                    }
                    if (i != -1)
                    {
                        indexFileUrl = indexFileUrl.substring(0, i);
                    }
                    collectFilesToDownload(indexFileUrl, oldIndex, ttsIndex);
                }
            }
            catch (Exception e)
            {
                Logger.log(LogPriority.error, getClass(), "TtsDownloadTask failed", e);
            }
        }
    }

    /**
     * Setting false marks a sync as finished and, when every file succeeded, stores the new index,
     * so the next run compares against it. Setting true blocks new index loads.
     */
    final void setReady(boolean ready, boolean succeed)
    {
        if (!ready && succeed && ttsIndex != null)
        {
            TtsCache.getInstance().setIndexJson(ttsIndex.toString());
        }
        this.ready = ready;
    }

    /**
     * A "file_item" array is required; without it no sync is attempted. Missing keys read as ""
     * and 0.
     */
    private void collectFilesToDownload(String baseUrl, JSONObject oldIndex, JSONObject newIndex)
    {
        if (newIndex != null)
        {
            JSONArray fileItems = newIndex.optJSONArray("file_item");
            if (fileItems != null)
            {
                ArrayList<String> fileNames = new ArrayList<String>();
                ArrayList<String> md5s = new ArrayList<String>();
                ArrayList<Integer> sizes = new ArrayList<Integer>();
                for (int i = 0; i < fileItems.length(); i++)
                {
                    JSONObject fileItemJson = fileItems.optJSONObject(i);
                    if (fileItemJson != null)
                    {
                        String name = fileItemJson.optString("name");
                        String md5 = fileItemJson.optString("md5");
                        int size = fileItemJson.optInt("size");
                        // Files that are new or changed since the old index are queued. Unchanged
                        // files are queued again only in two cases: the voice database is absent
                        // on disk, or the license is not in the cache.
                        if (!isFileUpToDate(name, md5, size, oldIndex))
                        {
                            fileNames.add(name);
                            md5s.add(md5);
                            sizes.add(size);
                        }
                        else if ("tts_single_db_kate.vtdb".equalsIgnoreCase(name))
                        {
                            // The path is the directory string followed directly by the name, with
                            // no separator added.
                            File obj = new File(TtsCache.getInstance().getTtsDirectory() + "tts_single_db_kate.vtdb");
                            if (!obj.isFile() || !obj.exists())
                            {
                                fileNames.add(name);
                                md5s.add(md5);
                                sizes.add(size);
                            }
                        }
                        else if ("verification.txt".equalsIgnoreCase(name) && TtsCache.getInstance().getLicense() == null)
                        {
                            fileNames.add(name);
                            md5s.add(md5);
                            sizes.add(size);
                        }
                    }
                }
                // Called even when nothing was queued; startSync then does nothing and ready stays
                // false.
                FileSyncCallback fileSyncCallback = new FileSyncCallback();
                fileSyncCallback.startSync(this, baseUrl, fileNames, md5s, sizes);
            }
        }
    }

    /**
     * Names are compared case-insensitively and the first matching entry decides; MD5 must match
     * exactly and so must size. Example: old "A.txt", md5 "x", size 10 against new "a.txt", "x",
     * 10 gives true; size 11 gives false. With no old index, every file counts as changed.
     */
    private static boolean isFileUpToDate(String fileName, String md5, int size, JSONObject oldIndex)
    {
        if (oldIndex == null)
        {
            return false;
        }

        JSONArray oldFileItems = oldIndex.optJSONArray("file_item");
        if (oldFileItems == null)
        {
            return false;
        }

        for (int i = 0; i < oldFileItems.length(); i++)
        {
            JSONObject oldFileItemJson = oldFileItems.optJSONObject(i);
            if (oldFileItemJson != null)
            {
                String oldName = oldFileItemJson.optString("name");
                String oldMd5 = oldFileItemJson.optString("md5");
                int oldSize = oldFileItemJson.optInt("size");
                if (fileName.equalsIgnoreCase(oldName))
                {
                    return md5.equals(oldMd5) && size == oldSize;
                }
            }
        }

        return false;
    }
}
