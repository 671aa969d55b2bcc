/*
 * Robolectric tests of SyncRequest2 downloading one file from a local JDK HTTP server. setUp fills
 * 5000 bytes with a fixed pattern and serves them at one path. It answers a Range header with 206
 * and the bytes from its start offset, or with 200 and everything. sync builds a one-file
 * FileSyncRequest into the temporary folder, runs the task and blocks on a latch until onFinished
 * hands back the single FileResult. The tests then check which range was asked for and which
 * status came back.
 */
package com.fenvovel.filesync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvovel.filesync.vo.FileSyncBean;
import com.fenvovel.filesync.vo.FileSyncRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Downloads against a local file server that honours Range requests. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SyncRequest2Test {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final byte[] content = new byte[5000];
    /**
     * volatile because the server's thread writes it and the test thread reads it after the
     * download.
     */
    private volatile String rangeSeen;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // i * 31 cast to byte wraps modulo 256; index 9 gives 279, stored as 23, so the content is
        // a varied pattern rather than one repeated value.
        for (int i = 0; i < content.length; i++) content[i] = (byte) (i * 31);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/data.bin", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            rangeSeen = range;
            // Only the start offset is used: bytes=1000- gives 1000, and any end offset is
            // ignored, so the rest of the file is always sent.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            // The length is what remains after the offset, e.g. 5000 - 1000 = 4000 in the resume
            // case.
            exchange.sendResponseHeaders(range == null ? 200 : 206, content.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content, from, content.length - from);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private FileResult sync(String md5) throws Exception {
        FileSyncRequest request = new FileSyncRequest();
        request.directory = folder.getRoot().getPath();
        FileSyncBean bean = new FileSyncBean();
        bean.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/data.bin";
        bean.fileSize = content.length;
        bean.originalMd5 = md5;
        request.addFile(bean);
        final CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous callback hand its result out; countDown on the
        // latch makes that write visible to the thread waiting in await.
        final FileResult[] result = new FileResult[1];
        SyncRequest2 task = new SyncRequest2(new FileSyncConfig(), request, new SyncCallback() {
            @Override
            public void onProgress(int speed, int percent, long stored, long total) {
            }

            @Override
            public void onFinished(List<FileResult> results, long timeCost) {
                result[0] = results.get(0);
                done.countDown();
            }
        });
        task.start();
        // Fails the test if onFinished is not called within 20 seconds.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Stopped once the result is in, so the task is done before tearDown stops the server.
        task.stop();
        return result[0];
    }

    /** A partly stored file is completed from where it stops, and its MD5 covers the whole file. */
    @Test
    public void partialFileResumesWithRange() throws Exception {
        File file = new File(folder.getRoot(), "data.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes only the first 1000 of the 5000 bytes, at the path the task is expected to
            // report.
            out.write(content, 0, 1000);
        }
        // The lower-case hex MD5 of all 5000 bytes, padded to 32 digits because BigInteger drops
        // leading zeros.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(content)));

        FileResult result = sync(md5);

        // The task resumed from the stored length of 1000 instead of starting over.
        assertEquals("bytes=1000-", rangeSeen);
        assertEquals(FileStatus.ok, result.status);
        assertEquals(file.getPath(), result.path);
        // The whole file matches, so the stored prefix was kept and the rest appended after it.
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
    }

    /** A file whose bytes do not give the expected MD5 is reported as such. */
    @Test
    public void wrongMd5IsReported() throws Exception {
        FileResult result = sync("00000000000000000000000000000000");

        // With nothing on disk, the request still carries a Range, starting at offset 0.
        assertEquals("bytes=0-", rangeSeen);
        assertEquals(FileStatus.md5NotMatch, result.status);
    }
}
