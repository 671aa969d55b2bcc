/*
 * Runs CloudRecognizer on its own thread with a fake connection that records every written chunk
 * and always answers 200 with a fixed JSON literal. Each test sets the speech base URL in
 * SpeechHolder and builds a recognizer with a user id and a position. It then starts the
 * recognizer thread and makes one listener call from the test thread to end the stream. The
 * recorded chunks are decoded from their length-prefixed frames to check their types, and a latch
 * in the listener waits for the result. A last test calls QuickSelect directly.
 */
package com.fenvovel.speech.dsr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.foundation.vo.UserContext;
import com.fenvovel.speech.SpeechConfig;
import com.fenvovel.speech.SpeechHolder;
import com.fenvovel.speech.SpeechListener;
import com.fenvovel.speech.encoder.SpeexEncoderHandle;
import com.fenvovel.speech.endpoint.QuickSelect;
import com.fenvovel.speech.proto.SpeechRecognitionRequest;
import com.fenvovel.speech.proto.SpeechRecognitionRequest.ChunkType;
import com.fenvovel.speech.vo.SpeechResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The streaming recognition request: framed chunks out, the JSON answer back to the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudRecognizerTest {

    /** Keeps what is written and answers 200 with a recognition result. */
    static class FakeConnection implements SpeechConnection {
        /**
         * The URL the recognizer set, compared against the expected query string.
         */
        String url;
        /**
         * Each writeBody call is kept whole, so one entry is one framed chunk.
         */
        final List<byte[]> chunks = new ArrayList<byte[]>();
        boolean closed;

        public void setUrl(String url) { this.url = url; }
        public void configureGet() { }
        public void configurePost() { }
        public void addHeaders(HashMap<String, String> headers, ServiceContext serviceContext) { }
        public void openOutputStream() { }
        /**
         * Output counts as open until a write marked last arrives.
         */
        public boolean isOutputOpen() { return !closed; }
        /**
         * closed takes each call's flag, so a later write with last set to false would reopen the
         * output.
         */
        public void writeBody(byte[] data, boolean last) { chunks.add(data); closed = last; }
        public void connect() { }
        public int getResponseCode() { return 200; }
        public byte[] readResponse() { return "{\"literal\":\"coffee near me\"}".getBytes(); }
        public void disconnect() { }
    }

    static class ResultListener implements SpeechListener {
        /**
         * Counted down once by onResult, so the test can wait for an answer delivered on another
         * thread.
         */
        final CountDownLatch done = new CountDownLatch(1);
        SpeechResponse response;

        public void onStart() { }
        public void onError(int errorCode) { }
        public void onResult(SpeechResponse speechResponse) { response = speechResponse; done.countDown(); }
        public void onListening() { }
        public void onSpeechEnd() { }
        public void onTimeout() { }
        public void onCancel() { }
        public void onStop() { }
    }

    private final FakeConnection connection = new FakeConnection();
    private final ResultListener listener = new ResultListener();
    private CloudRecognizer recognizer;

    @Before
    public void setUp() {
        SpeechConfig config = new SpeechConfig();
        // Base URL of the speech service; the recognizer appends its streaming path and query to
        // it.
        config.put("SPEECH", "http://127.0.0.1:9");
        SpeechHolder.getInstance().config = config;
        ServiceContext context = new ServiceContext();
        context.userContext = new UserContext();
        context.userContext.userId = "u1";
        LatLon where = new LatLon();
        where.lat = 37.5;
        where.lon = -122.25;
        // The recognizer writes through the fake connection and reports to the result listener.
        recognizer = new CloudRecognizer(context, where, new SpeexEncoderHandle(), 1000, listener, connection, null,
                "en_US", null, null);
    }

    /**
     * Starts the recognizer as a thread, runs the stopping call on the test thread, and requires
     * the thread to end within 5 seconds. A recognizer that never finishes therefore fails the
     * test instead of hanging it.
     */
    private void runUntil(Runnable end) throws InterruptedException {
        Thread streamer = new Thread(recognizer);
        streamer.start();
        end.run();
        streamer.join(5000);
        assertFalse(streamer.isAlive());
    }

    private static ChunkType typeOf(byte[] chunk) throws Exception {
        // Reads a four-byte little-endian length from the start of the frame; for example, bytes
        // 10 0 0 0 give 10. The assertion shows the length covers the whole frame, header
        // included. The rest of the frame is a SpeechRecognitionRequest protobuf.
        int length = (chunk[0] & 0xff) | (chunk[1] & 0xff) << 8 | (chunk[2] & 0xff) << 16 | (chunk[3] & 0xff) << 24;
        assertEquals(chunk.length, length);
        return SpeechRecognitionRequest.parseFrom(Arrays.copyOfRange(chunk, 4, chunk.length)).getType();
    }

    @Test
    public void endOfSpeechSendsEndChunkAndDeliversResult() throws Exception {
        runUntil(new Runnable() {
            public void run() {
                recognizer.onListening();
            }
        });
        // The query order is userId, locale, lat, lon, with the values set in setUp.
        assertEquals("http://127.0.0.1:9/speech/v1/recognition/streaming/json?userId=u1&locale=en_US&lat=37.5&lon=-122.25",
                connection.url);
        // Only two chunks are written: a START and an END.
        assertEquals(2, connection.chunks.size());
        assertEquals(ChunkType.START, typeOf(connection.chunks.get(0)));
        assertEquals(ChunkType.END, typeOf(connection.chunks.get(1)));
        // END was written as the last chunk, which closes the fake output.
        assertTrue(connection.closed);
        assertTrue(listener.done.await(5, TimeUnit.SECONDS));
        assertEquals("coffee near me", listener.response.speechRecognitionResponse.getLiteral());
    }

    @Test
    public void cancelSendsCancelChunkAndReadsNoAnswer() throws Exception {
        runUntil(new Runnable() {
            public void run() {
                recognizer.onCancel();
            }
        });
        // Only the final chunk is checked; CANCEL must be the last thing written.
        assertEquals(ChunkType.CANCEL, typeOf(connection.chunks.get(connection.chunks.size() - 1)));
        // No result reaches the listener after a cancel.
        assertNull(listener.response);
    }

    @Test
    public void frameLevelIsTheKthLargestSampleWhenTheFirstIsTheSmallest() {
        // Sorted from the top, the samples are 900, 700, 300, 100, so the 2nd largest is 700.
        // Putting the smallest value first exercises that case.
        assertEquals(700, QuickSelect.kthLargest(new int[] {100, 900, 300, 700}, 2));
    }
}
