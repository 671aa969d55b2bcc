/*
 * Fetches speech audio for one text from the speech service and keeps the clips in audios. Blank
 * text and text that AudioCache already holds are skipped.
 */
package com.fenvovel.scout.module.nav.navguidance.traffic;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.Address;
import com.fenvovel.foundation.vo.Street;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.audio.prompt.AudioCache;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.speech.SpeechException;
import com.fenvovel.speech.vo.Audio;
import com.fenvovel.speech.vo.AudioRequest;
import com.fenvovel.speech.vo.AudioResponse;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Audio requesting for a text.
 */
public final class AudioRequestJob extends NavJob {
	public ArrayList<Audio> audios;
	public String text;
	/**
	 * Chooses whether the text goes into the request as a street name inside an address or as
	 * plain text.
	 */
	private boolean useAddress;
	
	public AudioRequestJob(String text, boolean useAddress) {
		this.text = text;
		this.useAddress = useAddress;
	}

	@Override
	protected final void execute() {
		// Null or blank text returns early, leaving audios null.
		if(text == null || text.trim().length() == 0){
			return;
		}
		// skip text whose audio is already cached
		AudioCache audioCache = AudioCache.getInstance();
		if(audioCache.contains(text)){
			return;
		}
		
		// 1. build address from text
		Address address = new Address();
		Street street = new Street();
		street.formattedName = text;
		address.street = street;
		
		//2. construct audio request
		AudioRequest audioJob = new AudioRequest();
		// Requests always use US English.
		audioJob.locale = Locale.US;
		audioJob.context = ContextManager.getInstance().createServiceContext("requestAudio");
		if(useAddress){
			audioJob.address = address;
		} else {
			audioJob.text = text;
		}
			
		AudioResponse audioResponse = null;
		try {
			audioResponse = ServiceLocator.getInstance().getSpeechService().requestAudio(audioJob);
			// A null response leaves audios null; a SpeechException is only logged, so callers
			// must treat null audios as no result.
			this.audios = audioResponse == null? null: (ArrayList<Audio>) audioResponse.audios;
		} catch (SpeechException e) {			
			Logger.log(LogPriority.warn, getClass(), "NavAudioRequestJob 1 failed. " + "NavAudioRequestJob:"+text, e);
		}
	}
}
