/*
 * Speech service backed by local code. Recognition runs SpeechNative over a config file copied
 * from the classpath, and getAudio synthesizes prompt audio with TtsManager instead of calling a
 * server. Recognition reports to the SpeechListener in the order onStart, onListening, onResult,
 * and the result is null when the native output is not valid JSON. getAudio joins the synthesized
 * bytes of each non-empty text piece, in a fixed order, into one Audio. Stopping is not supported,
 * and one eagerly created instance is shared through getInstance.
 */
package com.fenvovel.speech;

import android.content.Context;

import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.speech.tts.DictionaryType;
import com.fenvovel.speech.tts.TtsManager;
import com.fenvovel.speech.vo.Audio;
import com.fenvovel.speech.vo.AudioRequest;
import com.fenvovel.speech.vo.AudioResponse;
import com.fenvovel.speech.vo.SpeechResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link com.fenvovel.speech.SpeechService} implementation that uses the embedded native
 * library to support offline speech recognition and TTS audio generation.
 */
public final class EmbeddedSpeechService extends BaseSpeechService {
    private static EmbeddedSpeechService instance = new EmbeddedSpeechService();

    private EmbeddedSpeechService() {
    }

    public static EmbeddedSpeechService getInstance() {
        return instance;
    }

    @Override
    public final void recognize(Context context, ServiceContext serviceContext, LatLon latLon, SpeechListener speechListener, String scene, String locale) throws SpeechException {
        // serviceContext and latLon are ignored; only context, listener, scene, locale and the
        // fixed type reach recognizeEmbedded.
        String type1 = "tn-nlu-all";
        recognizeEmbedded(context, speechListener, scene, locale, type1);
    }
    
    /**
     * Copies in 4096-byte chunks until read returns -1, then closes both streams in the finally
     * block on success or error and returns the target file.
     */
    private static File copyStream(InputStream is, File to) throws IOException {

        FileOutputStream os = new FileOutputStream(to);
        try {
            byte[] bytes = new byte[4096];
            int read;
            while ((read = is.read(bytes)) != -1) {
                os.write(bytes, 0, read);
            }
            return to;
        } finally {
            os.close();
            is.close();
        }
    }

    public final void recognizeEmbedded(Context context, SpeechListener speechListener, String scene, String locale, String type1) throws SpeechException {
        try {
            
            speechListener.onStart();
            SpeechNative speechNative = new SpeechNative();
            
            // A null or empty locale falls back to en-US, and further down a null or empty type1
            // falls back to tn-nlu-all.
            if (locale == null || locale.isEmpty()) {
                locale = "en-US";
            }

            // getDir with mode 0 (MODE_PRIVATE) returns an app-private directory and creates it if
            // needed; the config copy is rewritten on every call.
            File dataDir = context.getDir("data", 0);

            File i = new File(dataDir, "tmp_myfile.xml");

            InputStream inputStream = this.getClass().getClassLoader().getResourceAsStream("tn_nl_config_nlu.txt");

            try {
                // A copy failure is logged and turned into SpeechException before the native
                // recognizer runs, so onStart has fired with no result after it.
                copyStream(inputStream, i);
            } catch (IOException e) {
                logTrace(this.getClass(), LogPriority.error, "Can't copy tn_nl_config_nlu.txt to data/tmp_myfile.xml.");
                throw new SpeechException("Can't copy tn_nl_config_nlu.txt to data/tmp_myfile.xml", e);
            }

            if (type1 == null || type1.isEmpty()) {
                type1 = "tn-nlu-all";
            }

            // The native call returns its result as a JSON string; onListening is reported only
            // after it returns, just before the response is parsed.
            String data = speechNative.recognize(scene, locale, i.getAbsolutePath(), " ", "", type1);

            speechNative.appendPath();
            speechListener.onListening();
            JSONObject json = new JSONObject(data);

            SpeechResponse response = new SpeechResponse();
            response.fromJsonPacket(json);
            speechListener.onResult(response);

        } catch (JSONException e) {
            speechListener.onResult(null);
        }
    }

    @Override
    public final void stopRecognition(ServiceContext serviceContext) throws SpeechException {
        // Always throws; embedded recognition cannot be stopped through this service.
        throw new SpeechException("Embedded speech service version doesn't support stopRecognition");
    }

    @Override
    public final AudioResponse getAudio(AudioRequest audioRequest) throws SpeechException {
        long start = System.currentTimeMillis();
        logTrace(this.getClass(), LogPriority.debug, "start getAudioWithEntityName embedded request.");
        AudioResponse audioResponse = null;
        try {
           
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            
            // A token is spoken alone with the CHAT dictionary; otherwise text and address parts
            // are appended in the order entity, house number, street, city, state, each with its
            // own dictionary.
            if (audioRequest.hasToken()) {
                appendAudio(audioRequest.token, DictionaryType.CHAT, byteOutputStream);
            } else {
                if (audioRequest.text != null) {
                    appendAudio(audioRequest.text, DictionaryType.ENTITY, byteOutputStream);
                }
                
                if (audioRequest.address != null) {
                    // An address with no street skips the street part and still reads the rest.
                    appendAudio(audioRequest.address.houseNumber, DictionaryType.BASE, byteOutputStream);
                    if (audioRequest.address.street != null) {
                        appendAudio(audioRequest.address.street.formattedName, DictionaryType.STREET, byteOutputStream);
                    }
                    appendAudio(audioRequest.address.city, DictionaryType.CITY, byteOutputStream);
                    appendAudio(audioRequest.address.state, DictionaryType.STATE, byteOutputStream);
                }
            }
            
            audioResponse = new AudioResponse();
            audioResponse.address = audioRequest.address;
            audioResponse.locale = audioRequest.locale;
            audioResponse.text = audioRequest.text;
            audioResponse.format = audioRequest.token;
            
            byte[] data = byteOutputStream.toByteArray();
            // All segments end up in a single Audio; when every piece was null or empty the array
            // has length 0 and one empty Audio is still returned.
            ArrayList<Audio> audios = new ArrayList<Audio>(1);
            
            if (data != null) {
                Audio audio = new Audio();
                byte[] compatibleData = new byte[data.length];
                System.arraycopy(data, 0, compatibleData, 0, data.length);
                audio.audio = compatibleData;
                audios.add(audio);
            }
            audioResponse.audios = audios;
            
        } catch (Exception e) {
            // Any failure, including one from TtsManager, is wrapped in SpeechException, and the
            // finally block logs the elapsed milliseconds either way.
            throw new SpeechException(e);
        } finally {
            logTrace(this.getClass(), LogPriority.debug, "finish getAudioWithEntityName embedded request, " + "and cost time is "
                + (System.currentTimeMillis() - start));
        }
        
        return audioResponse;
    }

    private void appendAudio(String text, DictionaryType dict, ByteArrayOutputStream byteOutputStream) {
        // Null or empty pieces add nothing, so a missing house number or city simply drops out of
        // the audio.
        if (text != null && text.length() > 0) {
            logTrace(this.getClass(), LogPriority.debug, "Text for Audio Generation=[" + text + "], Type" + "=" + dict.toString());
            byte[] audioData = TtsManager.getInstance().toSpeech(text, dict);
            logTrace(this.getClass(), LogPriority.debug, "Audio length = " + audioData.length);
            byteOutputStream.write(audioData, 0, audioData.length);
        }
    }
}
