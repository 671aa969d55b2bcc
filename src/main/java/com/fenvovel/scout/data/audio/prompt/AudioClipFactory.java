/*
 * Singleton audio factory that loads prompt clips by numeric code from the app's assets for the
 * current locale, and wraps raw bytes into audio data. Prompt builders and rule players get clips
 * through loadAudio, which rebuilds the asset path on every call, so a locale change takes effect
 * on the next load.
 */
package com.fenvovel.scout.data.audio.prompt;

import android.app.Application;

import com.fenvovel.core.media.AudioDataFactory;
import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.util.AssetLoader;

public final class AudioClipFactory extends AudioDataFactory {

    private static final AudioClipFactory INSTANCE = new AudioClipFactory();

    private AudioClipFactory() {

    }

    /**
     * Get singleton instance of this class.
     */
    public static AudioClipFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final TnAudioData newAudioData() {
        return new TnAudioData();
    }

    public final TnAudioData getAudioData(int code) { return loadAudio(code); }

    @Override
    public final TnAudioData loadAudio(int code) {
        TnAudioData audioData = new TnAudioData();

        // The locale is read per call rather than cached; e.g. code 86 reads the file
        // AUDIO_86.mp3hi under that locale's mp3hi folder.
        Application context = ContextManager.getInstance().getAppInfo().application;
        String locale = AppPrefs.getInstance().getCurrentLocale();
        audioData.bytes = AssetLoader.readAssetBytes(context,
                "app/audio/" + locale + "/mp3hi/AUDIO_" + code + ".mp3hi");

        return audioData;
    }

    /**
     * Create audio data from raw audio bytes.
     *
     * @param mp3hiBytes audio bytes.
     * @return TnAudioData object, or null if no bytes are given.
     */
    public static TnAudioData createFromBytes(byte[] mp3hiBytes) {
        TnAudioData audioData = null;
        // A null input yields null rather than empty audio; a non-null array is stored as given.
        if (mp3hiBytes != null) {
            audioData = new TnAudioData();
            audioData.bytes = mp3hiBytes;
        }
        return audioData;
    }
}
