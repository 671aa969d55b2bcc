/*
 * Lazily builds and caches the speech configuration under a lock: the host environment's SPEECH
 * value first, then any TTS license, directory and dictionary path found in TtsCache.
 */
package com.fenvovel.scout.provider;

import android.text.TextUtils;

import com.fenvovel.scout.config.asset.EnvironmentConfig;
import com.fenvovel.scout.data.store.TtsCache;
import com.fenvovel.speech.SpeechConfig;

public final class SpeechProvider {
	private static SpeechProvider INSTANCE = new SpeechProvider();
	private SpeechConfig properties = null;

	private SpeechProvider() {}

	public static SpeechProvider getInstance() {
		return INSTANCE;
	}

	public final synchronized SpeechConfig getProperties() {
		if (this.properties != null) {
			return this.properties;
		}
		this.properties = new SpeechConfig();
		this.properties.put("SPEECH", EnvironmentConfig.getInstance().getHostEnvironment().getProperty("SPEECH"));
		// Each TTS value is optional: a null license, or a null or empty directory or dictionary
		// path, leaves that part of the config untouched.
		byte[] audio = TtsCache.getInstance().getLicense();
		if (audio != null) {
			this.properties.setAudio(audio);
		}
		String tag = TtsCache.getInstance().getTtsDirectory();
		if (!TextUtils.isEmpty(tag)) {
			this.properties.tag = tag;
		}
		String dictionaryPath = TtsCache.getInstance().getDictionaryPath();
		if (!TextUtils.isEmpty(dictionaryPath)) {
			this.properties.interpolate(dictionaryPath);
		}
		return this.properties;
	}
}
