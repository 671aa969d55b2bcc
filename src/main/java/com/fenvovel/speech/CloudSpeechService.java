/*
 * Speech service that records and recognizes through an HTTP speech connection and fetches prompt
 * audio from a cloud endpoint. One eagerly created instance is shared through getInstance.
 * getAudio builds a GET URL from the configured base address, using a "/text" path when there is a
 * token and an entity-and-address query otherwise. It then parses the HTTP result into an
 * AudioResponse tagged with the request's fields. Request and parse failures surface as
 * SpeechException, and timing is logged either way.
 */
package com.fenvovel.speech;

import android.content.Context;

import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.http.HttpResult;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.Address;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.speech.dsr.HttpSpeechConnection;
import com.fenvovel.speech.dsr.SpeechRecorder;
import com.fenvovel.speech.encoder.SpeexEncoderHandle;
import com.fenvovel.speech.vo.AudioRequest;
import com.fenvovel.speech.vo.AudioResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;

/**
 * {@link com.fenvovel.speech.SpeechService} implementation using cloud services
 * for online speech recognition. 
 */
public final class CloudSpeechService extends BaseSpeechService {
    
    private SpeexEncoderHandle listener;
    private static CloudSpeechService instance = new CloudSpeechService();

    private CloudSpeechService() {
    }

    public static CloudSpeechService getInstance() {
        return instance;
    }

    @Override
    public final void recognize(Context context, final ServiceContext serviceContext, LatLon latLon, SpeechListener speechListener, String scene, String locale) {
        // The Android context is not used by this implementation; everything else passes to
        // startRecognition.
        startRecognition(serviceContext, latLon, speechListener, scene, locale);
    }

    public final void startRecognition(final ServiceContext serviceContext, LatLon latLon, SpeechListener speechListener, String scene, String locale) {

        // Any earlier encoder handle is released before a new recording starts.
        if (listener != null) {
            listener.release();
        }

        SpeechRecorder speechRecorder = SpeechRecorder.INSTANCE;
        try {
            speechRecorder.start(serviceContext, latLon, speechListener, new HttpSpeechConnection(), null, scene, locale, null);

        } finally {
            // The recorder is stopped in the finally block, whether start returns normally or
            // throws.
            speechRecorder.stop();
        }
    }

    @Override
    public final void stopRecognition(ServiceContext serviceContext) {
        SpeechRecorder.INSTANCE.stop();

        if (listener != null) {
            listener.release();
        }
    }

    /**
     * Joins params into a query string and removes the trailing separator: {a=1, b=2} gives
     * "?a=1&b=2&" and then "?a=1&b=2". An empty set appends "?" and then deletes it, leaving the
     * URL unchanged.
     */
    private static void appendParams(StringBuilder url, Collection<String> params) {
        url.append('?');
        for (String param : params) {
            url.append(param).append('&');
        }
        url.deleteCharAt(url.length() - 1);
    }

    private static StringBuilder newAudioUrlBuilder() {
        // Each call starts a fresh builder from the configured base address, so the two branches
        // below never share a partly built URL.
        String cloudAudioSrvUrl = SpeechHolder.getInstance().config.getProperty("service.speech.cloud.audio.url");
        return new StringBuilder( cloudAudioSrvUrl);
    }

    /**
     * Synchronous cloud request which blocks until a response is received from the cloud.
     *
     * @return audio based on request params
     * @throws SpeechException when the request fails
     */
    @Override
    public final AudioResponse getAudio(AudioRequest audioRequest) throws SpeechException {
        long start = System.currentTimeMillis();
        logTrace(this.getClass(), LogPriority.debug, "start getAudioWithEntityName request to cloud.");

        StringBuilder url;
        String requestText = audioRequest.text;
        Address requestAddress = audioRequest.address;
        Locale requestLocale = audioRequest.locale;
        String requestToken = audioRequest.token;

        // A HashSet drops exact duplicates and keeps no insertion order, so parameters may reach
        // the URL in any order.
        HashSet<String> params = new HashSet<String>();
        String paramName;
        String format = audioRequest.format;
        if (format != null && format.length() > 0) {
            paramName = "format=" + format;
            params.add(paramName);
        }

        // Locale.toString joins language and country with an underscore, so a US English locale is
        // sent as locale=en_US; the format and locale values are appended without URL encoding.
        if (requestLocale != null) {
            paramName = "locale=" + requestLocale.toString();
            params.add(paramName);            
        }
        
        // With a token, only format, locale and text are sent, for example base +
        // "/text?locale=en_US&text=turn+left" in some order; the entity and address fields are
        // ignored.
        if (audioRequest.hasToken()) {
            url = newAudioUrlBuilder();
            url.append("/text");

            if (requestToken != null && requestToken.length() > 0) {
                paramName = "text=" + encodeParam(requestToken);
                params.add(paramName);
            }

            appendParams(url, params);
        } else {
            url = newAudioUrlBuilder();

            if (requestText != null && requestText.length() > 0) {
                paramName = "entity=" + encodeParam(requestText);
                params.add(paramName);
            }
            
            // Each address part is sent only when non-empty, so a partial address still produces a
            // request; the street part also needs a non-empty formattedName.
            if (requestAddress != null) {
                if (requestAddress.houseNumber != null && requestAddress.houseNumber.length() > 0) {
                    paramName = "houseNumber=" + encodeParam(requestAddress.houseNumber);
                    params.add(paramName);
                }

                if (requestAddress.street != null && requestAddress.street.formattedName != null && requestAddress.street.formattedName.length() > 0) {
                    paramName = "street=" + encodeParam(requestAddress.street.formattedName);
                    params.add(paramName);
                }

                if (requestAddress.city != null && requestAddress.city.length() > 0) {
                    paramName = "city=" + encodeParam(requestAddress.city);
                    params.add(paramName);
                }

                if (requestAddress.state != null && requestAddress.state.length() > 0) {
                    paramName = "state=" + encodeParam(requestAddress.state);
                    params.add(paramName);
                }
            }
            
            appendParams(url, params);
        }

        String reqUrl = url.toString();
        logTrace(this.getClass(), LogPriority.debug, "search url: " + reqUrl);

        AudioResponse audioResponse;
        try {
            // Any exception from the request or from parseResponse is wrapped in SpeechException,
            // and the finally block logs the elapsed milliseconds on success and on failure.
            HttpResult json = HttpRequester.getInstance().get(reqUrl, audioRequest.context);
            audioResponse = AudioResponse.parseResponse(json);
            audioResponse.text = requestText;
            audioResponse.address = requestAddress;
            audioResponse.locale = requestLocale;
            audioResponse.format = requestToken;

        } catch (Exception e) {
            throw new SpeechException(e);
        } finally {
            logTrace(this.getClass(), LogPriority.debug, "finish getAudioWithEntityName request to cloud, " + "and cost time is "
                + (System.currentTimeMillis() - start));
        }
        
        return audioResponse;
    }

    /**
     * Encodes as UTF-8 form data, so "Main St" becomes "Main+St" and "&" becomes "%26".
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        }
        catch(UnsupportedEncodingException ex) {
            // UTF-8 is one of the mandatory standard encodings so this exception should never be thrown
            throw new IllegalStateException("DSR: couldn't get UTF-8 encoding.", ex);
        }
    }
}
