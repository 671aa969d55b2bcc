/*
 * Turns text into an in-memory WAV byte array through a native synthesis engine. toSpeech loads
 * the engine lazily, runs the text through the pronunciation normalizer for the chosen dictionary
 * type, collects synthesized PCM chunks, then prepends a RIFF/WAVE header sized from the total
 * chunk length. The singleton's engineStatus is shared across calls, and toSpeech is synchronized
 * so calls on it run one at a time.
 */
package com.fenvovel.speech.tts;

import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;
import com.fenvovel.speech.SpeechConfig;
import com.fenvovel.speech.SpeechHolder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import kr.co.evvitia.KATE;

/**
 * TtsManager.
 */
public final class TtsManager {

    /**
     * Output format passed to every TextToBufferEXT call, including the closing one.
     */
    private static final int format = KATE.VT_FILE_API_FMT_S16PCM;

    private static TtsManager instance = new TtsManager();

    /**
     * Zero means the engine loaded; any other value, including this initial one, makes loadEngine
     * try again on the next call.
     */
    private int engineStatus = Integer.MAX_VALUE;

    private TtsManager() {
    }

    public static TtsManager getInstance() {
        return instance;
    }

    private boolean loadEngine() {
        boolean result = false;
        // Once a load has returned 0 the engine is not loaded again.
        if (engineStatus != 0) {
            // Load engine and license

            try {
                SpeechConfig config = SpeechHolder.getInstance().config;

                // The license bytes are copied out of config.audio before being handed to the
                // engine.
                byte[] license = new byte[config.audio.length];
                System.arraycopy(config.audio, 0, license, 0, license.length);

                log(getClass(), LogPriority.debug, "TTS licence length=" + license.length);

                //the tag field is the path of the resource where language root directory is
                String path = config.tag;
                if (path != null && path.length() != 0) {
                    log(getClass(), LogPriority.debug, "TTS Engine path=" + path);
                    engineStatus = KATE.LOADTTS(path, license);
                } else {
                    // With no path the method returns false and leaves engineStatus unchanged, so
                    // the next call retries.
                    return result;
                }
            } catch (Throwable e) {
                // A failure is only logged; engineStatus keeps its prior value, so the result
                // below is false.
                log(getClass(), LogPriority.debug, "Load TTS Engine failed, status = " + engineStatus
                        + "error=" + e.getMessage());
            }

            log(getClass(), LogPriority.debug, "Load TTS Engine, status = " + engineStatus);
            result = engineStatus == 0;
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Returns null when the engine cannot load, when synthesis yields no chunks, or when building
     * the WAV throws.
     */
    public synchronized byte[] toSpeech(final String text, final DictionaryType dictionaryType) {
        byte[] audioStream = null;

        if (!loadEngine())
            return audioStream;

        log(getClass(), LogPriority.debug, "TtsManager.toSpeech: " + "text = " + text
                + ", DictionaryType = " + dictionaryType.toString());

        //normalize abbreviations into pronunciation symbols
        String pronunciation = PronunciationNormalizer.getInstance().normalize(text, dictionaryType);

        log(getClass(), LogPriority.debug, "TtsManager.toSpeech: " + "pronunciation = " + pronunciation);

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

        try {
            ArrayList<byte[]> audioData = synthesizeChunks(pronunciation);

            // No audio means no header is built and null is returned.
            if (audioData.isEmpty()) {
                return audioStream;
            }

            // The summed chunk length becomes the data size written into the header.
            int fullSize = 0;
            for (byte[] chunk : audioData) {
                fullSize += chunk.length;
            }

            log(getClass(), LogPriority.debug, "TtsManager.toSpeech: " + "audio size = " + fullSize);

            // Create wav header, and calculate the datasize
            WavHeader wavHeader = new WavHeader(fullSize);

            //write wav header
            ByteArrayOutputStream headerStream = new ByteArrayOutputStream(44);
            headerStream.write(WavHeader.riffTag);
            // RIFF chunk size is the audio length plus 36, so 32000 bytes of audio give 32036.
            WavHeader.writeInt(headerStream, wavHeader.dataLength + 44 - 8);
            headerStream.write(WavHeader.waveTag);
            headerStream.write(WavHeader.fmtTag);
            // 16 is the size of a PCM fmt chunk, followed by format code 1 for uncompressed PCM.
            WavHeader.writeInt(headerStream, 16);
            WavHeader.writeShort(headerStream, (short) 1);
            WavHeader.writeShort(headerStream, wavHeader.channels);
            WavHeader.writeInt(headerStream, wavHeader.sampleRate);
            // Byte rate from the header defaults: 16000 * 1 * 16 / 8 = 32000 bytes per second.
            WavHeader.writeInt(headerStream, wavHeader.sampleRate
                    * wavHeader.channels * wavHeader.bitsPerSample / 8);
            // Block align: 1 channel * 16 bits / 8 = 2 bytes per sample frame.
            WavHeader.writeShort(headerStream, (short) (wavHeader.channels
                    * wavHeader.bitsPerSample / 8));
            WavHeader.writeShort(headerStream, wavHeader.bitsPerSample);
            headerStream.write(WavHeader.dataTag);
            // With one channel this equals the summed chunk length.
            WavHeader.writeInt(headerStream, wavHeader.channels * wavHeader.dataLength);
            headerStream.flush();
            byte[] headerData = headerStream.toByteArray();
            headerStream.close();

            // write wav file to byte stream
            byteStream.write(headerData);
            // Chunks are appended in the order the engine produced them.
            for (byte[] chunk : audioData) {
                byteStream.write(chunk);
            }
            byteStream.flush();

            audioStream = byteStream.toByteArray();
        } catch (Exception e) {
            // The error is logged at debug priority and the partial output is dropped.
            logWithError(getClass(), LogPriority.debug, "TtsManager.toSpeech failed: ", e);
            audioStream = null;
        } finally {
            try {
                byteStream.close();
            } catch (Exception e2) {
                logWithError(getClass(), LogPriority.debug, "TtsManager.failed to close ByteArrayOutputStream: ", e2);
            }
        }

        return audioStream;
    }

    /**
     * Pulls audio from the engine in pieces: action 0 starts synthesis and action 1 fetches the
     * next piece, with the same gain, break and rate values on each call.
     */
    private static ArrayList<byte[]> synthesizeChunks(String pronunciation)
    {
        final int GAIN = 95;
        final int BREAK_AT_SEMICOLONS = 90;
        final int RATE = 228;

        ArrayList<byte[]> audioData = new ArrayList<byte[]>();
        int action = 0;
        while (true) {
            // Synthesize the next chunk
            byte[] byteData = KATE.TextToBufferEXT(format, pronunciation, action, GAIN,
                    BREAK_AT_SEMICOLONS, RATE, -1, -1, 0);

            // A null piece ends the loop without adding anything.
            if (byteData == null)
                break;

            audioData.add(byteData);
            // Every later call continues the same synthesis instead of starting over.
            action = 1;

            // A piece shorter than 60000 bytes is taken as the last, so a piece of exactly 60000
            // bytes triggers another fetch.
            if (byteData.length < 60000) {
                break;
            }
        }

        // Call cancel API here
        KATE.TextToBufferEXT(format, pronunciation, 2, GAIN,
                BREAK_AT_SEMICOLONS, RATE, -1, -1, 0);

        return audioData;
    }

    //TODO: move this to a util/logging class
    static void logWithError(final Class<?> clazz, final LogPriority priority, final String text, final Throwable error) {
        // Logs under the speech domain with the throwable attached; log below goes through
        // logMessage with no error.
        LoggerHolder.logger.log(LogDomain.speech, LogType.trace, priority, clazz.getName(), text, error);
    }

    //TODO: move this to a util/logging class
    static void log(final Class<?> clazz, final LogPriority priority, final String text) {
        LoggerHolder.logger.logMessage(LogDomain.speech, LogType.trace, priority, null, clazz.getName(), text);
    }

}
