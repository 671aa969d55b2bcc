/*
 * Properties that answer the two cloud URL keys by joining the SPEECH property to a fixed path,
 * and send every other key to the inherited lookup. They also carry the TTS licence bytes, the
 * resource directory and one dictionary file per DictionaryType.
 */
package com.fenvovel.speech;

import com.fenvovel.foundation.util.InterpolatingProperties;
import com.fenvovel.speech.tts.DictionaryType;

import java.util.HashMap;

/**
 * Speech configuration: the cloud service URLs (the "SPEECH" base plus a fixed path), the TTS
 * licence, the TTS resource directory and the pronunciation dictionary files.
 */
public final class SpeechConfig extends InterpolatingProperties {
    private static final long serialVersionUID = 1L;

    /**
     * Maps each URL property key to the path that is appended to the SPEECH base. It is filled
     * only in the constructor.
     */
    private HashMap<String, String> paths;

    /** TTS engine licence. */
    public byte[] audio;

    /** Path of the TTS resource directory (the language root). */
    public String tag;

    /** Pronunciation dictionary file of each DictionaryType, by ordinal. */
    public String[] urls = new String[DictionaryType.values().length];

    public SpeechConfig() {
        paths = new HashMap<String, String>();
        paths.put("service.speech.cloud.audio.url", "/speech/v1/audio");
        paths.put("service.speech.cloud.recognition.url", "/speech/v1/recognition");
    }

    @Override
    public final String getProperty(String key) {
        String path = paths.get(key);
        if (path == null) {
            return super.getProperty(key);
        }
        // With SPEECH set to B, the audio key yields B followed by /speech/v1/audio. If the
        // inherited lookup returns null for SPEECH, StringBuffer appends the letters null before
        // the path.
        return new StringBuffer().append(super.getProperty("SPEECH")).append(path).toString();
    }

    public final void setAudio(byte[] audio) {
        this.audio = audio;
    }

    /**
     * Uses the dictionary file at path for every dictionary type.
     */
    public final void interpolate(String path) {
        // The array length was fixed by the DictionaryType count at construction, and every slot
        // receives the same path.
        for (int i = 0; i < urls.length; i++) {
            urls[i] = path;
        }
    }
}
