package com.fenvovel.speech;

import android.content.Context;

import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.speech.vo.AudioRequest;
import com.fenvovel.speech.vo.AudioResponse;

/**
 * Interface for ASR to recognize speech and retrieve the supporting audio.
 */
public interface SpeechService {
    /**
     * Initiates speech recognition for the specified scene and locale.
     *
     * @param context context
     * @param serviceContext service context
     * @param latLon latlon for the recognition request
     * @param speechListener speech listener for the speech recognition request
     * @param scene scene of the voice recognition request
     * @param locale locale for recognition
     * @throws SpeechException when there is an exception while recognizing speech
     */
    void recognize(Context context, ServiceContext serviceContext, LatLon latLon, SpeechListener speechListener, String scene, String locale) throws SpeechException;

    /**
     * Stops listening for speech.
     *
     * @param serviceContext service context
     *
     * @throws SpeechException when there is an exception while stop recognizing speech
     */
    void stopRecognition(ServiceContext serviceContext) throws SpeechException;

    /**
     * Stops recognizing speech, as stopRecognition does.
     *
     * @throws SpeechException when there is an exception while stop recognizing speech
     */
    void stop(ServiceContext serviceContext) throws SpeechException;

    /**
     * Requests the audio associated with a text string or an address.
     *
     * @param audioRequest audioRequest
     * @return audio
     * @throws SpeechException when there is an exception while generating audio for specified text
     */
    AudioResponse getAudio(AudioRequest audioRequest) throws SpeechException;

    default AudioResponse requestAudio(AudioRequest audioRequest) throws SpeechException { return getAudio(audioRequest); }
}
