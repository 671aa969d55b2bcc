/*
 * Drives the speech resource manager against StandInServer under Robolectric. One test starts a
 * download with storage mounted, polls until TtsCache reports a dictionary path, and checks that
 * the path is a real file. The other test seeds a stored index in TtsCache and hands the manager a
 * newer index through a Resource built by reflection. It then runs a file sync whose only file
 * fails and checks that the stored index is unchanged. Both tests go through the getInstance()
 * objects of TtsCache and TtsResourceManager.
 */
package com.fenvovel.scout.module.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.fenvovel.app.resource.Resource;
import com.fenvovel.filesync.FileResult;
import com.fenvovel.filesync.FileStatus;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.TtsCache;
import com.fenvovel.stub.StandInServer;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/** The guidance voice files: the speech index from the resource server, then the files it lists. */
@RunWith(RobolectricTestRunner.class)
public class TtsResourceManagerTest {

    @Test
    public void indexIsFetchedAndListedFilesDownloaded() throws Exception {
        StandInServer.start();
        // A device with its storage mounted and space free.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers block counts for the storage path the download writes under: total, free and
        // available, in that order. With these set, a StatFs on that path reports space instead of
        // none.
        ShadowStatFs.registerStats(ContextManager.getInstance().getStoragePath(), 100000, 100000, 100000);
        TtsResourceManager.getInstance().startDownload();
        // Polls for up to 100 rounds, each running main-looper tasks due within 100 ms and then
        // sleeping 50 ms. The loop stops as soon as the dictionary path is non-empty.
        for (int i = 0; i < 100 && TtsCache.getInstance().getDictionaryPath().isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        String dict = TtsCache.getInstance().getDictionaryPath();
        // The path is the failure message, so a failed run shows which file was expected.
        assertTrue(dict, new File(dict).isFile());
    }

    @Test
    public void failedDownloadKeepsTheStoredIndexSoTheFileIsFetchedAgain() throws Exception {
        // The last completed sync stored an index; a newer one lists a changed dictionary.
        String stored = "{\"file_item\":[{\"name\":\"tts_en_US_newdict.txt\",\"md5\":\"a1\",\"size\":61}]}";
        String index = "{\"file_item\":[{\"name\":\"tts_en_US_newdict.txt\",\"md5\":\"b2\",\"size\":62}]}";
        // Seeds the stored index so the test can later tell whether the failed sync replaced it
        // with the newer entry, the one with md5 b2.
        TtsCache.getInstance().setIndexJson(stored);
        // No storage is mounted, so loading the index starts no sync of its own.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // The five-argument constructor is reached by reflection and made accessible, so a loaded
        // resource can be built directly without a network fetch.
        Constructor<Resource> resource = Resource.class.getDeclaredConstructor(
                String.class, byte[].class, boolean.class, String.class, String.class);
        resource.setAccessible(true);
        TtsResourceManager manager = TtsResourceManager.getInstance();
        // The manager receives the newer index as if it had just been loaded from the resource
        // server's speech path.
        manager.onResourceLoaded(resource.newInstance("service/speech/index.json", index.getBytes("UTF-8"), true,
                "http://localhost:18080/service/speech/index.json", null));

        // The sync of the changed file ends with its download failed.
        FileSyncCallback sync = new FileSyncCallback();
        // The three lists are parallel, giving the name, md5 and size of each file to sync; here
        // there is one entry, the changed dictionary.
        sync.startSync(manager, "http://localhost:18080/service/speech",
                new ArrayList<>(Arrays.asList("tts_en_US_newdict.txt")), new ArrayList<>(Arrays.asList("b2")),
                new ArrayList<>(Arrays.asList(62)));
        FileResult failed = new FileResult();
        failed.name = "tts_en_US_newdict.txt";
        failed.path = TtsCache.getInstance().getTtsDirectory() + failed.name;
        failed.status = FileStatus.downloadError;
        // Reports the sync as finished, with its one file marked downloadError.
        sync.onComplete(Collections.singletonList(failed), 10);

        // The failed sync must leave the earlier index stored, so a later sync still sees the md5
        // differ and fetches the file again.
        assertEquals(stored, TtsCache.getInstance().getIndexJson());
    }
}
