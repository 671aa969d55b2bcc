/*
 * Presenter for the DSR screen that turns event names into actions and returns a SignInResult
 * whose message carries any user-facing error. Names starting with "common" go to
 * SearchRequestBuilder. All other names are parsed as DsrEvent: doSilence and doError play the
 * default prompts, and onPlaybackComplete then shows start again. requestAudio reads the
 * recognized text from the activity intent, searches for a nearby entity, and stores a single
 * match as the recognitionEntity extra. It then asks the speech service for audio of the entity
 * name or the text and stores the results as the audios extra. Other DsrEvent values reach no case
 * and return an empty result.
 */
package com.fenvovel.scout.module.dsr;

import android.location.Location;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.log.Logger;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.core.media.AudioPlaybackListener;
import com.fenvovel.core.media.AudioPlayer;
import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.audio.prompt.AudioPrompts;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.common.search.SearchRequestBuilder;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.service.module.entity.EntityException2;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchRequest;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchResponse;
import com.fenvovel.scout.service.module.entity.vo.ResponseStatus2;
import com.fenvovel.scout.service.module.entity.vo.SearchResult;
import com.fenvovel.speech.SpeechException;
import com.fenvovel.speech.vo.Audio;
import com.fenvovel.speech.vo.AudioRequest;
import com.fenvovel.speech.vo.AudioResponse;

import java.util.ArrayList;
import java.util.Locale;

/**
 * DSR screen event handler.
 */
final class DsrRequestHandler extends ModulePresenter implements AudioPlaybackListener {
    private SearchRequestBuilder searchHandler;

    /**
     *
     * @param activity - DsrActivity
     */
    public DsrRequestHandler(ModuleActivity activity) {
        super(activity);
        this.searchHandler = new SearchRequestBuilder(activity);
    }
    /**
     * Handles events: DsrEvent
     * Events starting with "common" are handled by the search request builder.
     */
    @Override
    public SignInResult handleRequest(String event) {
        // Common events take their result from the search builder; DSR events start from a fresh
        // SignInResult that the requestAudio branch may give a message.
        SignInResult requestContext = event.startsWith("common") ?
            this.searchHandler.buildRequest(event) : new SignInResult();
        if (!event.startsWith("common")) {
            // valueOf throws IllegalArgumentException for a name that is neither "common"-prefixed
            // nor a DsrEvent constant.
            switch (DsrEvent.valueOf(event)) {
            case doSilence:
                // The event name is the playback key, and this presenter is the listener whose
                // onPlaybackComplete restarts the screen.
                AudioPlayer.getInstance().play(this.activity.getApplication(),
                		event, AudioPrompts.getInstance().defaultPrompts(), this);
                break;
            case doError:
               AudioPlayer.getInstance().play(this.activity.getApplication(),
            		   event, AudioPrompts.getInstance().defaultPrompts(), this);
               break;
            case requestAudio:
                String text = this.activity.getIntent().getStringExtra(DsrExtra.recognitionText.name());
                EntitySearchRequest request = new EntitySearchRequest();
                request.query = text;
                // Without a fix the search runs with no currentLocation rather than failing.
                Location location = LocationService.getInstance().getLocation();
                if (location != null) {
                    LatLon latLon = new LatLon();
                    latLon.lat = location.getLatitude();
                    latLon.lon = location.getLongitude();
                    request.currentLocation = latLon;
                }
                // Clears any entity from an earlier request, so the extra read below holds only
                // what this search stored.
                this.activity.getIntent().removeExtra(DsrExtra.recognitionEntity.name());
                try {
                    EntitySearchResponse response = ServiceLocator.getInstance().getEntityService().search(request);
                    // A non-OK status sets no message and no entity; processing goes on to the
                    // audio request with the plain text.
                    if (response.status.status == ResponseStatus2.OK.value()) {
                        ArrayList<SearchResult> items = response.searchResults;
                        // One result is stored as the entity. Several results are logged as a
                        // category and store nothing. Zero results set the network-error message.
                        if (items.size() == 1) {
                        	SearchResult searchResult = items.get(0);
                            this.activity.getIntent().putExtra(DsrExtra.recognitionEntity.name(), searchResult.entity);
                        } else if (items.size() > 1) {
                        	Logger.log(LogPriority.warn, this.getClass(), "SpeechEntityResponse is a category!");
                        } else {
                            requestContext.message = getString3(R.string.commonNetworkException);
                        }
                    }
                } catch (EntityException2 entityException) {
                    Logger.log(LogPriority.warn, this.getClass(), "buildSpeechEntityRequest", entityException);
                    requestContext.message = getString3(R.string.commonNetworkException);
                }
                text = this.activity.getIntent().getStringExtra(DsrExtra.recognitionText.name());
                Entity entity = this.activity.getIntent().getParcelableExtra(DsrExtra.recognitionEntity.name());
                AudioRequest audioRequest = new AudioRequest();
                audioRequest.locale = Locale.US;
                audioRequest.context = ContextManager.getInstance().createServiceContext("requestAudio");
                // A missing text becomes an empty string so the audio request always has text.
                audioRequest.text = (text == null) ? "" : text;
                // Entity data overrides the query. Example: text "coffee" and a single match named
                // "Corner Cafe" produce audio for "Corner Cafe", with the match's display address
                // attached when present.
                if (entity != null) {
                    if (entity.displayAddress != null) {
                    	audioRequest.address = entity.displayAddress;
                    }
                    if (entity.name != null && entity.name.length() > 0) {
                    	audioRequest.text = entity.name;
                    }
                }
                try {
                    AudioResponse audioResponse = ServiceLocator.getInstance().getSpeechService().requestAudio(audioRequest);
                    // An empty list writes no audios extra; otherwise each entry's bytes are
                    // wrapped in a TnAudioData in the same order.
                    if (!audioResponse.audios.isEmpty()) {
                         ArrayList<TnAudioData> audios = new ArrayList<TnAudioData>();
                         for (Audio audio : audioResponse.audios) {
                        	 TnAudioData tnAudio = new TnAudioData();
                        	 tnAudio.bytes = audio.getAudio();
                        	 audios.add(tnAudio);
                         }
                         this.activity.getIntent().putExtra(DsrExtra.audios.name(), audios);
                    }
                } catch (SpeechException speechException) {
                    Logger.log(LogPriority.warn, this.getClass(), "requestAddressValidation", speechException);
                    // A failed audio request keeps any entity already stored and reports the
                    // network-error message.
                    requestContext.message = getString3(R.string.commonNetworkException);
                }
                break;
            }
        }
        return requestContext;
    }
    /** AudioPlaybackListener callback */
    @Override public void onPlaybackComplete(String key) {
        showMessage(DsrEvent.start.name());
    }
}
