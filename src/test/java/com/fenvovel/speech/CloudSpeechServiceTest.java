package com.fenvovel.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.speech.vo.AudioRequest;
import com.fenvovel.speech.vo.AudioResponse;
import com.fenvovel.speech.vo.SpeechResponse;
import com.fenvovel.stub.ShadowNativeSpeexCoder;
import com.fenvovel.stub.StandInServer;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

/** Cloud speech: spoken names from the audio service, and recognition streamed from the microphone. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeSpeexCoder.class)
public class CloudSpeechServiceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // start gives null without throwing when another sandbox of this JVM already holds the
        // port; requests still reach the server running there.
        StandInServer.start();
    }

    @Test
    public void audioForAStreetNameComesFromTheCloudWhenOnline() throws Exception {
        AudioRequest request = new AudioRequest();
        request.locale = Locale.US;
        request.text = "Main Street";
        request.context = ContextManager.getInstance().createServiceContext("requestAudio");

        AudioResponse response = ServiceLocator.getSpeechService().getAudio(request);

        assertNotNull(response.audios);
        assertEquals("Main Street", response.text);
    }

    @Test
    public void speechThenSilenceIsStreamedAndTheAnswerReachesTheListener() throws Exception {
        // The microphone hears a loud tone for half a second, then silence.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Bytes handed out so far; the first 16000 are tone.
            int read;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i < offset + size; i++) {
                    // The choice uses the count before this read, so a read that crosses 16000 is
                    // filled wholly as tone: with read at 15000 and size 2048 the whole buffer is
                    // tone, read becomes 17048 and the next read is silence.
                    data[i] = read < 16000 ? (byte) (i % 2 == 0 ? 0 : 0x40) : 0;
                }
                read += size;
                return size;
            }
        });
        // Released by the first of onResult, onSpeechEnd, onTimeout, onCancel or onStop; onError
        // does not release it, so an error alone ends in the 10 s await failing.
        final CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous listener, called on another thread, hand the
        // response back; countDown before await orders that write before the read.
        final SpeechResponse[] result = new SpeechResponse[1];
        SpeechListener listener = new SpeechListener() {
            public void onStart() { }
            public void onError(int volume) { }
            public void onResult(SpeechResponse response) { result[0] = response; done.countDown(); }
            public void onListening() { }
            public void onSpeechEnd() { done.countDown(); }
            public void onTimeout() { done.countDown(); }
            public void onCancel() { done.countDown(); }
            public void onStop() { done.countDown(); }
        };
        LatLon where = new LatLon();
        where.lat = 37.4;
        where.lon = -122.1;

        // The outcome comes only through the listener callbacks, which the latch waits on.
        CloudSpeechService.getInstance().startRecognition(
                ContextManager.getInstance().createServiceContext("speechRecognition"), where, listener, null, "en_US");

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNotNull(result[0]);
        assertTrue(result[0].speechRecognitionResponse.getLiteral().isEmpty());
    }
}
