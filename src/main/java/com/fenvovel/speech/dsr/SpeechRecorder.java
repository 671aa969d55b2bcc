/*
 * Singleton that performs one cloud recognition per start call. A non-empty text runs a
 * CloudRecognizer directly on the calling thread. Otherwise the calling thread reads microphone
 * frames into the recognizer's buffer and queues them, while a second thread, DSR-stream, runs the
 * same recognizer to send them. The volatile recording flag is shared by start, record and stop,
 * so a stop from another thread ends the read loop, and start then waits for the stream thread.
 */
package com.fenvovel.speech.dsr;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.speech.SpeechConfig;
import com.fenvovel.speech.SpeechHolder;
import com.fenvovel.speech.SpeechListener;
import com.fenvovel.speech.encoder.SpeexEncoderHandle;
import com.fenvovel.speech.endpoint.EndpointConfig;
import com.fenvovel.speech.endpoint.EndpointPhase;
import com.fenvovel.speech.endpoint.EndpointTracker;
import com.fenvovel.speech.endpoint.QuickSelect;
import com.fenvovel.speech.vo.ListItemInputHolder;

import java.util.List;

/**
 * Runs one cloud recognition at a time. With a text the text is sent for understanding; without one
 * the microphone is recorded at 16 kHz and streamed to the service until the end of the utterance is
 * detected (or nothing is said within the timeout, or stop() is called). start() returns when the
 * recognition is over; the listener gets the result.
 */
public enum SpeechRecorder {
    INSTANCE;

    /** Milliseconds to wait for speech to begin. */
    private static final long RECOGNITION_TIMEOUT = 5000L;
    /**
     * For 16-bit mono audio this gives 32000 bytes a second.
     */
    private static final int SAMPLE_RATE = 16000;

    /**
     * Volatile, so a write in stop on another thread is seen by the record loop.
     */
    private volatile boolean recording;

    /**
     * Reads the holder on every call, so it returns null until a configuration has been set.
     */
    static SpeechConfig getConfig() {
        return SpeechHolder.getInstance().config;
    }

    static void log(Class<?> clazz, LogPriority priority, String msg) {
        log(clazz, priority, msg, null);
    }

    static void log(Class<?> clazz, LogPriority priority, String msg, Throwable error) {
        LoggerHolder.logger.logThrowable(LogDomain.speech, LogType.trace, priority, clazz.getName(), msg, error);
    }

    public final void start(ServiceContext serviceContext, LatLon latLon, SpeechListener listener, SpeechConnection connection,
            List<ListItemInputHolder> listItems, String text, String locale, String nluDomains) {
        // Text path: no microphone, no second thread and no encoder, and start returns when run
        // returns.
        if (text != null && text.length() > 0) {
            new CloudRecognizer(serviceContext, latLon, listener, connection, listItems, text, locale, nluDomains).run();
            return;
        }
        SpeexEncoderHandle encoder = new SpeexEncoderHandle();
        CloudRecognizer recognizer = new CloudRecognizer(serviceContext, latLon, encoder, RECOGNITION_TIMEOUT, listener,
                connection, listItems, locale, null, nluDomains);
        // 6400 bytes is 200 ms at 32000 bytes a second. The max also covers getMinBufferSize
        // returning a negative error code for an unsupported format.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 6400);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        Thread streamer = new Thread(recognizer, "DSR-stream");
        // Set before recording begins, because record loops only while this flag is true.
        recording = true;
        try {
            audioRecord.startRecording();
            // The stream thread starts before the first frame is queued. join then keeps start
            // from returning until the recognizer's run has finished.
            streamer.start();
            recognizer.onStart();
            record(audioRecord, recognizer, new EncoderSession(recognizer));
            streamer.join();
        } catch (Exception e) {
            log(getClass(), LogPriority.error, "DSR: recording failed.", e);
            recognizer.onSpeechEnd();
        } finally {
            // Always clears the flag and releases the recorder and the encoder, whether
            // recognition ended normally or failed.
            recording = false;
            audioRecord.release();
            encoder.release();
        }
    }

    /**
     * Reads 20 ms frames into the recognizer's buffer, queues each full frame and follows the
     * utterance through the endpoint phases.
     */
    private void record(AudioRecord audioRecord, CloudRecognizer recognizer, EncoderSession session) {
        // The endpoint state lives in the session's encoder field, typed as EndpointTracker.
        EndpointTracker tracker = session.encoder;
        EndpointConfig config = tracker.config;
        // 5000 / 20 gives 250 frames of 20 ms to wait for speech to start.
        long waitFrames = RECOGNITION_TIMEOUT / 20;
        tracker.phase = EndpointPhase.PREUTT;
        // Empties the frame buffer so that bufferedBytes starts at 0.
        recognizer.resetBuffer();
        byte[] read = new byte[recognizer.buffer.length];
        while (recording) {
            // Reads only what the current frame still lacks, so a frame never overflows. For
            // example, with a 640-byte frame and 400 bytes buffered, at most 240 bytes are read.
            int count = audioRecord.read(read, 0, read.length - recognizer.bufferedBytes);
            // AudioRecord.read returns a negative error code on failure. The phase becomes ERROR
            // and the recognizer is told that speech ended.
            if (count < 0) {
                tracker.phase = EndpointPhase.ERROR;
                recognizer.onSpeechEnd();
                return;
            }
            System.arraycopy(read, 0, recognizer.buffer, recognizer.bufferedBytes, count);
            recognizer.bufferedBytes += count;
            // A partial frame is kept and completed on the next read.
            if (recognizer.bufferedBytes < recognizer.buffer.length) {
                continue;
            }
            byte[] frame = recognizer.buffer;
            recognizer.enqueueAudio(frame);
            recognizer.resetBuffer();

            // The level is taken from the frame that has just been queued.
            int level = frameLevel(frame, session.samples, config.windowFrames);
            recognizer.onError(level);
            // The session's count is the source; the tracker gets a copy for each frame.
            tracker.frameCount = ++session.frameCount;
            if (tracker.phase == EndpointPhase.PREUTT) {
                // Counts consecutive frames strictly above startThreshold, and any quieter frame
                // resets the count to 0.
                tracker.speechCount = level > config.startThreshold ? tracker.speechCount + 1 : 0;
                // Example with startFrames 3: loud frames 10, 11 and 12 make speechCount 3 at
                // frame 12. That sets startFrame to 12 and firstSpeechFrame to 12 - 3 + 1 = 10.
                // The 250-frame limit applies only before this switch, and no frame limit follows
                // it.
                if (tracker.speechCount >= config.startFrames) {
                    tracker.phase = EndpointPhase.INUTT;
                    tracker.startFrame = session.frameCount;
                    tracker.firstSpeechFrame = session.frameCount - tracker.speechCount + 1;
                } else if (session.frameCount >= waitFrames) {
                    // nothing was said
                    tracker.phase = EndpointPhase.END;
                    // Reached after 250 frames, or 5 s, without startFrames loud frames in a row.
                    recognizer.onStop();
                    return;
                }
            } else if (tracker.phase == EndpointPhase.INUTT) {
                // A frame above endThreshold resets the silence run, so only endFrames quiet
                // frames in a row end the utterance. For example, 40 frames of 20 ms is 800 ms of
                // silence.
                if (level > config.endThreshold) {
                    tracker.lastSpeechFrame = session.frameCount;
                    tracker.silenceCount = 0;
                } else {
                    tracker.lastSilenceFrame = session.frameCount;
                    tracker.silenceCount++;
                }
                if (tracker.silenceCount >= config.endFrames) {
                    tracker.phase = EndpointPhase.END;
                    tracker.endFrame = session.frameCount;
                    // At the end of the utterance the buffer is flushed before onListening is
                    // called.
                    recognizer.flushBuffer();
                    recognizer.onListening();
                    return;
                }
            }
        }
        // stopped by stop()
        recognizer.onCancel();
    }

    /**
     * The level of a frame of 16-bit little-endian samples: the k-th largest absolute sample, so a
     * few clicks don't count as speech.
     */
    private static int frameLevel(byte[] frame, int[] samples, int k) {
        // Converts no more samples than the array holds or than the frame's bytes allow, at two
        // bytes per sample.
        int count = Math.min(samples.length, frame.length / 2);
        for (int i = 0; i < count; i++) {
            // The low byte is masked, and the high byte keeps its sign when shifted. For example,
            // bytes 0x18 and 0xFC give -1000, and its absolute value is 1000. Math.abs works on
            // the int-promoted value, so -32768 yields 32768.
            samples[i] = Math.abs((short) ((frame[2 * i] & 0xff) | (frame[2 * i + 1] << 8)));
        }
        return QuickSelect.kthLargest(samples, k);
    }

    /**
     * Only clears the flag. The loop ends after its current read returns and then calls onCancel.
     * A stop before start sets the flag has no effect, because start sets it back to true.
     */
    public final void stop() {
        recording = false;
    }
}
