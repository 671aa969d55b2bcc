/*
 * Starts the speech resource download against StandInServer on a device with mounted storage and
 * free space. It polls until TtsCache reports a dictionary path, and checks that the path names a
 * real file.
 */
package com.fenvovel.scout.module.tts;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.TtsCache;
import com.fenvovel.stub.StandInServer;

import java.io.File;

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
        // Registers the same value, 100000, for each block count on the app's storage path, so any
        // free-space check there passes.
        ShadowStatFs.registerStats(ContextManager.getInstance().getStoragePath(), 100000, 100000, 100000);
        TtsResourceManager.getInstance().startDownload();
        // An empty dictionary path means the download has not finished; the wait ends after 100
        // rounds.
        for (int i = 0; i < 100 && TtsCache.getInstance().getDictionaryPath().isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        String dict = TtsCache.getInstance().getDictionaryPath();
        // The assertion checks for a file on disk, not only a recorded path; the path is the
        // failure message.
        assertTrue(dict, new File(dict).isFile());
    }
}
