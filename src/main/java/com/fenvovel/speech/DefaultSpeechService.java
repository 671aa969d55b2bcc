/*
 * Routes recognition, stopping and audio generation either to the embedded engine or to the cloud
 * service. Each method reads the connection type again when it is called. A stopRecognition
 * therefore reaches the engine that started recognition only if both calls see the same connection
 * type.
 */
package com.fenvovel.speech;

import android.content.Context;

import com.fenvovel.foundation.vo.ConnectionType;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.speech.vo.AudioRequest;
import com.fenvovel.speech.vo.AudioResponse;

/**
 * Service for recognizing speech and generating audio.  Services are routed between 
 * cloud (online) and embedded (offline) services based on network context.
 */
public final class DefaultSpeechService extends BaseSpeechService {

    /**
     * The one shared instance is created eagerly when the class loads, and getInstance always
     * returns it.
     */
    private static DefaultSpeechService instance = new DefaultSpeechService();

    public static DefaultSpeechService getInstance() {
        return instance;
    }

    @Override
    public final void recognize(Context context, ServiceContext serviceContext, LatLon latLon, SpeechListener speechListener, String scene, String locale) throws SpeechException {
        // Offline goes to the embedded engine and any other connection type to the cloud; the
        // network context must not be null.
        if (serviceContext.networkContext.connectionType == ConnectionType.Offline) {
            // The embedded engine is not given serviceContext or latLon.
            EmbeddedSpeechService.getInstance().recognizeEmbedded(context, speechListener, scene, locale, null);
        } else {
            CloudSpeechService.getInstance().startRecognition(serviceContext, latLon, speechListener, scene, locale);
        }
    }

    @Override
    public final void stopRecognition(ServiceContext serviceContext) throws SpeechException {
        if (serviceContext.networkContext.connectionType == ConnectionType.Offline) {
            EmbeddedSpeechService.getInstance().stopRecognition(serviceContext);
        } else {
            CloudSpeechService.getInstance().stopRecognition(serviceContext);
        }

    }

    @Override
    public final AudioResponse getAudio(AudioRequest audioRequest) throws SpeechException {
        // The connection type comes from the request's own context, so audioRequest.context and
        // its networkContext must both be non-null.
        return audioRequest.context.networkContext.connectionType == ConnectionType.Offline ?
            EmbeddedSpeechService.getInstance().getAudio(audioRequest) :
            CloudSpeechService.getInstance().getAudio(audioRequest);
    }
}
