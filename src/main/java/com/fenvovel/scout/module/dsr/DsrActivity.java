/*
 * Runs a voice command screen that listens for speech and turns the result into a place search, a
 * map, route planning, a home or work address setup or a resumed trip. launch checks that the
 * Google voice search activity resolves, then starts this activity with a record time, route
 * points and the caller's nav-mode flag. The start event mutes the music stream, registers a
 * call-state listener and starts a platform SpeechRecognizer. handleRecognitionResult reads the
 * command, text, entity and audio extras from this activity's intent. Events named with a "common"
 * prefix go to a CommonSearchController, and their completion either returns results to the caller
 * or opens a map, route or list screen.
 */
package com.fenvovel.scout.module.dsr;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.core.media.AudioPlayer;
import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.map.vo.RouteOption;
import com.fenvovel.map.vo.RouteStrategy;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.audio.prompt.AudioClipFactory;
import com.fenvovel.scout.data.audio.prompt.AudioPrompts;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.ScoutUserPrefsHolder;
import com.fenvovel.scout.data.store.SearchSessionCacheHolder;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.data.vo.logevent.ServiceEventBuilder;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.EntryPoint2;
import com.fenvovel.scout.log.EventLogger;
import com.fenvovel.scout.log.FavoritePlaceType;
import com.fenvovel.scout.log.LogScreen;
import com.fenvovel.scout.log.ResultStatus;
import com.fenvovel.scout.log.SearchTrigger;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.address.AddressSetupActivity;
import com.fenvovel.scout.module.address.AddressType;
import com.fenvovel.scout.module.common.search.CommonSearchController;
import com.fenvovel.scout.module.common.search.CommonSearchResults;
import com.fenvovel.scout.module.common.search.SearchExtraKey;
import com.fenvovel.scout.module.common.search.SearchRequestType;
import com.fenvovel.scout.module.common.search.SearchResponseType;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.module.map.MapActivity;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.module.nav.movingmap.MovingMapActivity;
import com.fenvovel.scout.module.nav.movingmap.NavSessionStore;
import com.fenvovel.scout.module.nav.routeplanning.RoutePlanningActivity;
import com.fenvovel.scout.module.place.PlaceCategoryMapper;
import com.fenvovel.scout.module.place.list.PlaceListActivity;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchResponse;
import com.fenvovel.scout.widget.VoiceSearchView;
import com.fenvovel.speech.SpeechException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DsrActivity extends ModuleActivity {

	/**
	 * Only when this is non-null does releaseResources clear its listening flag and stop the
	 * speech service session.
	 */
	DsrSpeechListener recognitionSession = null;
	private SpeechRecognizer speechRecognizer = null;
	private RecognitionListener recognitionListener = null;
	private PhoneStateListener phoneStateListener = null;
	AudioManager audioManager = null;
	/**
	 * Music volume read just before muting in the start event; it keeps its old value when the
	 * stream was already at zero.
	 */
	int savedVolume = 0;
	/**
	 * Set true by onDestroy and finishSession, in each case before resources are released.
	 */
	boolean destroying;

	private CommonSearchController searchHandler;

	/**
	 * Holds the activity that launched the DSR layer, used to choose the
	 * screen of the logged cancel event.
	 */
	private static Activity currentActivity;

	/**
	 * Convenience method for running the DSR activity without a result.
	 *
	 * @param activity The caller activity, used as the launching context.
	 * @return false if DSR failed to launch, true otherwise.
	 */
	public static boolean launch(Activity activity) {
		return launch(activity, null, -1);
	}

	/**
	 * Starts the DSR activity if the Google voice search component is
	 * available.
	 *
	 * @param activity The caller activity, used as the launching context.
	 * @param routePoints The route points passed on to the search, or null.
	 * @param requestCode If negative, the DSR activity is started without a
	 * result; otherwise it is started with
	 * {@link Activity#startActivityForResult(android.content.Intent, int)}.
	 * @return false if DSR failed to launch, true otherwise.
	 */
	public static boolean launch(Activity activity, ArrayList<LatLon> routePoints, int requestCode) {
		// Stays false unless the voice search component resolves and this activity is started.
		boolean rtnValue = false;
		DsrActivity.currentActivity = activity;
		PackageManager pm = activity.getPackageManager();
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		ComponentName googleSearch = new ComponentName("com.google.android.googlequicksearchbox", "com.google.android.voicesearch.intentapi.IntentApiActivity");
		intent.setComponent(googleSearch);
		// MATCH_ALL also counts disabled components, so an empty list means the explicit component
		// is not present at all; the caller then gets a toast and false.
		List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
		if (list.size() == 0) {
			Toast.makeText(activity, Html.fromHtml(activity.getString(R.string.dsrInstallError)), Toast.LENGTH_LONG).show();
		} else {
			intent = createIntent(activity, DsrActivity.class);
			// Carries the caller's nav-mode flag over, so DSR knows it was opened during
			// navigation.
			if (activity.getIntent().getBooleanExtra(IntentExtraKey.isInNavMode.name(), false)) {
				intent.putExtra(IntentExtraKey.isInNavMode.name(), true);
			}

			// With CLEAR_TOP and SINGLE_TOP, an instance already on top of the task gets the new
			// intent instead of a second instance being created.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// 8 * 1000 gives 8000, passed under the recognitionRecordTime key.
			intent.putExtra(DsrExtra.recognitionRecordTime.name(), 8 * 1000);
			intent.putExtra(DsrExtra.routePoints.name(), routePoints);
			// Route points mean a search along a route, so any prompt already playing is stopped
			// first.
			if (routePoints != null) {
				AudioPlayer.getInstance().stop();
			}

			if (requestCode >= 0) {
				activity.startActivityForResult(intent, requestCode);
			} else {
				activity.startActivity(intent);
			}
			rtnValue = true;
		}
		return rtnValue;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Margins depend on orientation, so they are recomputed whenever the configuration
		// changes.
		updateMarginVisibility();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Touches outside the window do not close it; the only ways out are the cancel button,
		// back, or the flows below.
		setFinishOnTouchOutside(false);
		searchHandler = new CommonSearchController(this);

		setContentView(R.layout.dsr);
		updateMarginVisibility();
        
        /* Make the mic button surface transparent. */
		VoiceSearchView dsrMicButton = (VoiceSearchView) findViewById(R.id.dsrMicButton);
		// Puts the mic button's surface above the window; together with the transparent pixel
		// format, the layout behind it shows through.
		dsrMicButton.setZOrderOnTop(true);

		final SurfaceHolder holder = dsrMicButton.getHolder();
		assert holder != null;
		holder.setFormat(PixelFormat.TRANSPARENT);
		// The start event's case in handleEvent shows the first tip, mutes audio and begins
		// listening.
		sendEvent(DsrEvent.start.name());
	}

	/**
	 * Picks the visible container, checking recognition first, then search, and falling back to
	 * record. It then hides that container's top and middle margins in landscape and shows them in
	 * portrait. Example: if the search container is visible and the device is landscape, only the
	 * search container's two margins become GONE; the other containers are left untouched.
	 */
	private void updateMarginVisibility() {
		View dsrRecordContainer = findViewById(R.id.dsrRecordContainer);
		View dsrRecognitionContainer = findViewById(R.id.dsrRecognitionContainer);
		View dsrSearchContainer = findViewById(R.id.dsrSearchContainer);

		View currentView = dsrRecordContainer;
		if (dsrRecognitionContainer.getVisibility() == View.VISIBLE) {
			currentView = dsrRecognitionContainer;
		} else if (dsrSearchContainer.getVisibility() == View.VISIBLE) {
			currentView = dsrSearchContainer;
		}

		boolean isLandscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
		if (isLandscape) {
			currentView.findViewById(R.id.dsrTopMarginView).setVisibility(View.GONE);
			currentView.findViewById(R.id.dsrMiddleMarginView).setVisibility(View.GONE);
		} else {
			currentView.findViewById(R.id.dsrTopMarginView).setVisibility(View.VISIBLE);
			currentView.findViewById(R.id.dsrMiddleMarginView).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Counts doSilence events for this activity; it resets to 0 only when the limit is hit.
	 */
	private int silenceCount = 0;

	@Override
	protected final boolean handleEvent(String event) {
		boolean rtnValue = true;
		if (event.startsWith("common")) {
			rtnValue = searchHandler.prepareRequest(event);
		} else {
			switch (DsrEvent.valueOf(event)) {
				case start: {
					showTip(Html.fromHtml(getString(R.string.dsrSpeakNow)));
					TelephonyManager m = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
					// Created once and reused, so later start events register the same listener
					// again.
					if (phoneStateListener == null) {
						phoneStateListener = new DsrPhoneStateListener(this);
					}
					m.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

					// mute the music stream while listening, remembering the previous volume
					audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
					// Skipping a stream that is already at zero keeps savedVolume from an earlier
					// start instead of overwriting it with 0.
					if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0) {
						savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
					}
					Intent recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);// go google dsr
					// Same explicit component that launch checked for, with the recognition
					// language fixed to "en".
					ComponentName googleSearch = new ComponentName("com.google.android.googlequicksearchbox", "com.google.android.voicesearch.intentapi.IntentApiActivity");
					recognizerIntent.setComponent(googleSearch);
					recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");
					if (recognitionListener == null) {
						recognitionListener = new DsrRecognitionListener(this);
					}
					RecognitionListener recognitionListener1 = recognitionListener;
					// getRecognizer creates the recognizer lazily, so a new one is built after
					// releaseResources has cleared the field.
					SpeechRecognizer speechRecognizer = getRecognizer();
					speechRecognizer.setRecognitionListener(recognitionListener1);

					try {
						speechRecognizer.startListening(recognizerIntent);
					} catch (Exception e) {
						Logger.log(LogPriority.warn, DsrActivity.class, "startRecognition", e);
						Toast.makeText(DsrActivity.this, Html.fromHtml(getString(R.string.dsrInitializeError)), Toast.LENGTH_LONG).show();
						finish();

					}
					break;
				}
				case doError:
					showTip(getString(R.string.dsrErrorTip));
					break;
				case doSilence: {
					// Example: the first and second silences show the second tip, and the third
					// resets the count to 0, finishes and returns false.
					silenceCount++;
					if (silenceCount > 2) {
						silenceCount = 0;
						finish();
						rtnValue = false;
					} else {
						showTip(Html.fromHtml(getString(R.string.dsrSecondTip)));
					}
					break;
				}
				default:
					break;
			}
		}
		return rtnValue;
	}

	@Override
	protected final void onEventFinished(String event) {
		if (event.startsWith("common")) {
			switch (SearchRequestType.valueOf(event)) {
				case commonRequestCategory: {
					// A back stack depth above zero means the caller waits for a result. The
					// category, container, response and request id found on this activity's intent
					// are therefore copied into the RESULT_OK data instead of opening a new
					// screen.
					if (getBackStackDepth() > 0) {
						CategoryNode category = (CategoryNode) getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name());
						CommonSearchResultContainer container = getIntent().getParcelableExtra(IntentExtraKey.searchResultContainer.name());
						EntitySearchResponse response = getIntent().getParcelableExtra(SearchResponseType.entitySearchResponse.name());
						String searchRequestId = getIntent().getStringExtra(IntentExtraKey.searchRequestId.name());

						Intent data = new Intent();
						data.putExtra(IntentExtraKey.searchCategory.name(), category);
						data.putExtra(IntentExtraKey.searchResultContainer.name(), container);
						data.putExtra(SearchResponseType.entitySearchResponse.name(), response);
						data.putExtra(IntentExtraKey.searchRequestId.name(), searchRequestId);
						setResult(RESULT_OK, data);
						finish();
					} else {
						// Without a waiting caller, the recognized command picks the next screen:
						// MAP shows the category on a map, DRIVE routes to the first merged result
						// only when it is an entity with organic ads, and anything else opens the
						// place list. A null container opens nothing, but the activity still
						// finishes.
						DsrAction recognitionCommand = getRecognitionCommand();
						CategoryNode category = (CategoryNode) getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name());
						CommonSearchResultContainer container = getIntent().getParcelableExtra(IntentExtraKey.searchResultContainer.name());
						String searchRequestId = getIntent().getStringExtra(IntentExtraKey.searchRequestId.name());
						if (container != null) {
							if (recognitionCommand == DsrAction.MAP) {
								MapActivity.launchForCategory(this, category, searchRequestId, container, false);
							} else if (recognitionCommand == DsrAction.DRIVE) {
								CommonSearchResult result = container.getMergedResults().get(0);
								if (result.isEntityResultWithOrganicAds()) {
									RoutePlanningActivity.launch(this, result.toEntity(), DestinationType.poi);
								}
							} else {
								PlaceListActivity.launch(this, category, searchRequestId, container);
							}
						}
						finish();
					}
					break;
				}
				case commonRequestSponsorAds:
				case commonRequestOrganicAds:
					// Ad request completions only broadcast their results; the activity stays
					// open.
					searchHandler.sendResultBroadcast();
					break;
				default:
					break;
			}
		} else {
			if (DsrEvent.requestAudio.name().equals(event)) {
				// Completing the audio request is the point where the recognized command, text and
				// entity are acted on.
				handleRecognitionResult();
			} else if (DsrEvent.doNetworkError.name().equals(event)) {
				Toast.makeText(DsrActivity.this, getString(R.string.dsrNetworkError), Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}

	@Override
	protected final void onActionFailed(String event) {
		// A failed category search cancels the caller's pending result when there is one, then
		// closes.
		if (event.startsWith("common")) {
			switch (SearchRequestType.valueOf(event)) {
				case commonRequestCategory:
					if (getBackStackDepth() > 0) {
						setResult(RESULT_CANCELED, new Intent());
					}
					finish();
					break;
				default:
					break;
			}
		} else if (event.equals(DsrEvent.requestAudio.name())) {
			// A failed audio request still runs handleRecognitionResult, which sends doError when
			// there is no command, text or entity to use.
			handleRecognitionResult();
		}
	}

	@Override
	protected final ModulePresenter createController() {
		return new DsrRequestHandler(this);
	}

	@Override
	protected final void onClickDelegate(View v) {
		int id = v.getId();
		if (id == R.id.dsrCancelButton) {
			// Cancel logs the screen the user came from, releases everything, then closes.
			cancelRecognition();
		}
	}

	@Override
	public void onDestroy() {
		destroying = true;
		super.onDestroy();
		releaseResources();
	}

	/**
	 * Cancels the pending audio request and stops any open speech service session. It then cancels
	 * and destroys the recognizer, which also posts the volume restore. The recognizer and
	 * listener fields are cleared, so a later start builds new ones. Finally the call-state
	 * listener is unregistered with LISTEN_NONE and the shared AudioPlayer's released flag is set.
	 */
	private void releaseResources() {
		cancelRequest(DsrEvent.requestAudio.name());
		if (recognitionSession != null) {
			recognitionSession.listening = false;// consume its recognition result
			ContextManager contextManager = ContextManager.getInstance();
			// The service context is named "speechRecognition" for the stop call.
			ServiceContext context = contextManager.createServiceContext("speechRecognition");
			try {
				ServiceLocator.getInstance().getSpeechService().stop(context);
			} catch (SpeechException e) {
				Logger.log(LogPriority.warn, DsrActivity.class, "stopRecognition", e);
			}
		}
		shutdownRecognizer();// close service
		recognitionSession = null;
		speechRecognizer = null;
		recognitionListener = null;
		if (phoneStateListener != null) {
			TelephonyManager m = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			m.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
			phoneStateListener = null;
		}
		AudioPlayer.getInstance().released = true;
	}

	/**
	 * Cancels all three search requests this screen can issue before releasing recognition
	 * resources and stopping playback, so no late search result can reach a closing screen.
	 */
	private void finishSession() {
		destroying = true;
		cancelRequest(SearchRequestType.commonRequestCategory.name());
		cancelRequest(SearchRequestType.commonRequestOrganicAds.name());
		cancelRequest(SearchRequestType.commonRequestSponsorAds.name());
		releaseResources();
		AudioPlayer.getInstance().stop();
	}

	public final void cancelRecognition() {
		// The cancel event is logged before the session is torn down.
		logCancelEvent();
		finishSession();
		finish();
	}

	private void showTip(CharSequence tip) {
		// runOnUiThread runs the updater directly on the UI thread and posts it otherwise, so tips
		// can be shown from recognition callbacks.
		runOnUiThread(new RecordViewUpdater(this, tip));
	}

		final void handleRecognitionResult() {
			DsrAction command = getRecognitionCommand();
			String text = getIntent().getStringExtra(DsrExtra.recognitionText.name());
			Entity entity = getIntent().getParcelableExtra(DsrExtra.recognitionEntity.name());
			// When a caller waits for a result, empty text is filled from the entity's name, or
			// failing that from its formatted address.
			if (getBackStackDepth() > 0) {
				if (entity != null) {
					if (text == null || text.isEmpty()) {
						text = entity.name;
					}
					if ((text == null || text.isEmpty()) && entity.displayAddress != null) {
						text = entity.displayAddress.formattedAddress;
					}
				}
				// Opened from navigation, the command and entity are dropped, so whatever text was
				// heard becomes a plain place search.
				if(currentActivity instanceof MovingMapActivity) {
					command = null;
					entity = null;
				}
			}

			String speechVendor = getIntent().getStringExtra(DsrExtra.recognitionVendor.name());
			if (command == null) {
				if ((text != null && text.length() > 0) || entity != null) {
					// The command and entity are read again from the intent, so in the navigation
					// case the original command is still logged even though the local copies were
					// cleared.
					DsrAction recognizedCommand = getRecognitionCommand();
					Entity recognizedEntity = getIntent().getParcelableExtra(DsrExtra.recognitionEntity.name());
					if (recognizedCommand != null) {
						logSpeechEvent(recognizedCommand.name(), recognizedEntity, text);
						AnalyticsLogger2.logSpeech(speechVendor, recognizedCommand.name(), ResultStatus.SUCCESS);
					}
					searchPlace(entity, text);
				}
				else {
					// Neither text nor entity means nothing usable was heard; doError shows the
					// error tip and the screen stays open.
					sendEvent(DsrEvent.doError.name());
					AnalyticsLogger2.logSpeech(speechVendor, null, ResultStatus.FAIL);
				}
			} else {
				// Cases that return skip the final finish() and keep the screen open, either to
				// show an error tip or to wait for a search result or address setup.
				logSpeechEvent(command.name(), entity, text);
				switch (command) {
					case SEARCH: {
						// searchPlace returns true only when it opened the map directly from the
						// entity. False covers both a started text search and the doError case,
						// and both keep the activity open.
						boolean canSearch = searchPlace(entity, text);
						
						// The heard text is logged as the analytics argument, and an empty one
						// counts as a failure.
						if(TextUtils.isEmpty(text)) {
							AnalyticsLogger2.logSpeech(speechVendor, text, ResultStatus.FAIL);
						} else {
							AnalyticsLogger2.logSpeech(speechVendor, text, ResultStatus.SUCCESS);
						}
						// a started search finishes the activity when it completes
						if (!canSearch) {
							return;
						}
						break;
					}
					case MAP:	{
						boolean launchedMap = false;
						// Text without an entity starts a category search labelled with the text;
						// launchedMap stays false, so the screen waits for the search to finish.
						if (entity == null && (text != null && text.length() > 0)) {
							CategoryNode category = new CategoryNode();
							category.setDisplayLabel(text);
							category.searchQuery = text;

							ArrayList<TnAudioData> audios1 = getIntent().getParcelableArrayListExtra(DsrExtra.audios.name());
							ArrayList<TnAudioData> audios = null;
							audios = AudioPrompts.getInstance().prependPrompt(audios1);
							if (audios != null) {
								AudioPlayer.getInstance().play(getApplication(), "", audios, null);
							}

							SearchSessionCacheHolder.instance.clearCache();
							searchHandler.startSearch(category, null, null, 0, false, null);
						} else {
							// No entity and no text: a fixed clip plays and the map opens with a
							// null entity.
							if (entity == null) {
								// not found
								launchedMap = true;
								AudioPlayer.getInstance().play(getApplication(), "", AudioPrompts.getInstance().promptWith(AudioClipFactory.getInstance().getClip(141)), null);
								MapActivity.launchForEntity(this, (Entity) null);
							} else {
								ArrayList<TnAudioData> audios1 = getIntent().getParcelableArrayListExtra(DsrExtra.audios.name());
								ArrayList<TnAudioData> audios = null;
								audios = AudioPrompts.getInstance().prependPrompt(audios1);
								if (audios != null) {
									AudioPlayer.getInstance().play(getApplication(), "", audios, null);
								}
								MapActivity.launchForEntity(this, entity);
								launchedMap = true;
							}
						}
						// Success is logged only for an entity with a display address, so a
						// text-only map search logs FAIL even though it started.
						if (entity != null && entity.displayAddress != null) {
							AnalyticsLogger2.logSpeech(speechVendor, entity.displayAddress.formattedAddress, ResultStatus.SUCCESS);
						} else {
							AnalyticsLogger2.logSpeech(speechVendor, null, ResultStatus.FAIL);
						}
						if (!launchedMap) {
							return;
						}
						break;
					}
					case DRIVE: {
						// Driving needs an address. The prompts are built from the stored route
						// strategy and route options before route planning starts.
						if (entity != null && entity.displayAddress != null) {
							RouteOption routeOption = NavSessionStore.getRouteOptions();
							RouteStrategy style = NavSessionStore.getRouteStyle();
							ArrayList<TnAudioData> audios = getIntent().getParcelableArrayListExtra(DsrExtra.audios.name());
							AudioPlayer.getInstance().play(getApplication(), "", AudioPrompts.getInstance().routePrompts(audios, style, routeOption), null);
							RoutePlanningActivity.launch(this, entity, DestinationType.address);
							AnalyticsLogger2.logSpeech(speechVendor, entity.displayAddress.formattedAddress, ResultStatus.SUCCESS);
						} else {
							sendEvent(DsrEvent.doError.name());
							AnalyticsLogger2.logSpeech(speechVendor, null, ResultStatus.FAIL);
							return;
						}
						break;
					}
					case DRIVE_WORK:
						// False means no work address is saved yet and address setup was launched,
						// so the screen stays open for onActivityResult.
						if (!navigateToAddress(false)) {
							AnalyticsLogger2.logSpeech(speechVendor, "Work", ResultStatus.FAIL);
							return;
						} else {
							AnalyticsLogger2.logSpeech(speechVendor, "Work", ResultStatus.SUCCESS);
						}
						break;
					case MAP_WORK:
						if (!showAddressOnMap(false)) {
							AnalyticsLogger2.logSpeech(speechVendor, "work", ResultStatus.FAIL);
							return;
						} else {
							AnalyticsLogger2.logSpeech(speechVendor, "work", ResultStatus.SUCCESS);
						}
						break;
					case DRIVE_HOME:
						if (!navigateToAddress(true)) {
							AnalyticsLogger2.logSpeech(speechVendor, "Home", ResultStatus.FAIL);
							return;
						} else {
							AnalyticsLogger2.logSpeech(speechVendor, "Home", ResultStatus.SUCCESS);
						}
						break;
					case MAP_HOME:
						if (!showAddressOnMap(true)) {
							AnalyticsLogger2.logSpeech(speechVendor, "home", ResultStatus.FAIL);
							return;
						} else {
							AnalyticsLogger2.logSpeech(speechVendor, "home", ResultStatus.SUCCESS);
						}
						break;
					case RESUME:
						// The screen finishes whether or not a last destination exists; only the
						// analytics status differs.
						Entity destination = ScoutUserPrefsHolder.INSTANCE.getLastDestination();
						if (destination != null) {
							AudioPlayer.getInstance().play(getApplication(), "", AudioPrompts.getInstance().destinationPrompts(), null);
							RoutePlanningActivity.resumeRoute(this, destination);
						}
						if (destination != null) {
							AnalyticsLogger2.logSpeech(speechVendor, "ResumeTrip", ResultStatus.SUCCESS);
						} else {
							AnalyticsLogger2.logSpeech(speechVendor, "ResumeTrip", ResultStatus.FAIL);
						}
						break;
					default:
						break;
				}
				// Reached by every case that did not return, including unknown commands.
				finish();
			}
		}

		/**
		 * Empty text turns the entity into search results and shows them on a map, returning true;
		 * no results sends doError. Non-empty text starts a category search and returns false.
		 * When the trimmed text matches a known category keyword, that category node replaces the
		 * plain query node, and the display label is set to the spoken text either way.
		 */
		private boolean searchPlace(Entity entity, String text) {
			boolean ret = false;
			if (text == null || text.length() == 0) {
				ArrayList<CommonSearchResult> results = CommonSearchResults.toCommonSearchResults(entity);
				if (results == null || results.size() == 0) {
					sendEvent(DsrEvent.doError.name());
				} else {
					CommonSearchResultContainer container = CommonSearchResultContainer.createFromResults(results);
					String searchRequestId = getIntent().getStringExtra(IntentExtraKey.searchRequestId.name());
					MapActivity.launchWithContainer(DsrActivity.this, null, searchRequestId, container);
					ret = true;
				}
			} else {
				CategoryNode category = new CategoryNode();
				category.searchQuery = text;
				CategoryNode reverseMappedNode = PlaceCategoryMapper.findCategoryByKeyword(text.trim());
				if (reverseMappedNode != null) {
					category = reverseMappedNode;
				}
				category.setDisplayLabel(text);

				ArrayList<LatLon> waypoints = getIntent().getParcelableArrayListExtra(DsrExtra.routePoints.name());
				ArrayList<TnAudioData> audios = getIntent().getParcelableArrayListExtra(DsrExtra.audios.name());
				ArrayList<TnAudioData> prompts = null;

				// Without route points the audio extras get a welcome prompt in front; with route
				// points they are wrapped as prompts instead.
				if (waypoints == null) {
					prompts = AudioPrompts.getInstance().prependWelcome(audios);
				} else {
					prompts = AudioPrompts.getInstance().wrapPrompts(audios);
				}

				if (prompts != null) {
					AudioPlayer.getInstance().play(getApplication(), "", prompts, null);
				}

				final String title = category.displayLabel;
				// The title is pushed to the search view on the UI thread before the request
				// starts.
				runOnUiThread(new SearchViewUpdater(this, title));

				SearchSessionCacheHolder.instance.clearCache();
				// Marks this activity's intent with the VOICE trigger point before the search
				// starts.
				getIntent().putExtra(SearchExtraKey.triggerPoint.name(), SearchTrigger.VOICE.name());
				// The route points are passed as waypoints; null means an ordinary search.
				searchHandler.startSearch(category, null, entity, 0, false, waypoints);
			}
			return ret;
		}

		/**
		 * Looks up the saved home or work entity. If it is present, route prompts built from clip
		 * 134 for home or 135 for work play, route planning starts with the matching destination
		 * type, and true is returned. If it is absent, DSR is recorded as the trigger, the setup
		 * click is logged and AddressSetupActivity starts with request code 1 for home or 2 for
		 * work, returning false.
		 */
		private boolean navigateToAddress(boolean isHome) {
			boolean ret = true;
			Entity entity = null;
			if (isHome) {
				entity = HomeWorkAddresses.getInstance().getHome();
			} else {
				entity = HomeWorkAddresses.getInstance().getWork();
			}
			if (entity != null) {
				RouteOption routeOption = NavSessionStore.getRouteOptions();
				RouteStrategy style = NavSessionStore.getRouteStyle();
				AudioPlayer.getInstance().play(getApplication(), "", AudioPrompts.getInstance().routePrompts(new ArrayList<TnAudioData>(Arrays.asList(AudioClipFactory.getInstance().getClip(isHome ? 134 : 135))), style, routeOption), null);
				RoutePlanningActivity.launch(this, entity, isHome ? DestinationType.home : DestinationType.work);
			} else {// not set yet
				ret = false;
				String eventTarget = FavoritePlaceType.WORK.name();
				if (isHome) {
					eventTarget = FavoritePlaceType.HOME.name();
				}
				AppPrefs.getInstance().setTriggerSetPersistentLocation(EntryPoint2.DSR.name());
				
				AnalyticsLogger2.logSetPersistentLocation(UserAction.CLICK.name(), eventTarget, EntryPoint2.DSR.name());
				AddressSetupActivity.launch(this, isHome ? AddressType.home : AddressType.work, isHome ? 1 : 2);
			}
			return ret;
		}

		/**
		 * Same lookup as navigateToAddress, but a saved address is shown on the map; an unset one
		 * opens setup with the same request codes and no analytics.
		 */
		private boolean showAddressOnMap(boolean isHome) {
			boolean ret = true;
			Entity entity = null;
			if (isHome) {
				entity = HomeWorkAddresses.getInstance().getHome();
			} else {
				entity = HomeWorkAddresses.getInstance().getWork();
			}
			if (entity != null) {
				AudioPlayer.getInstance().play(getApplication(), "", AudioPrompts.getInstance().promptWith(AudioClipFactory.getInstance().getClip(isHome ? 134 : 135)), null);
				MapActivity.launchForEntity(this, entity);
			} else {// not set yet
				ret = false;

				AddressSetupActivity.launch(this, isHome ? AddressType.home : AddressType.work, isHome ? 1 : 2);
			}
			return ret;
		}

		/**
		 * Returns null when no command extra is present or it is empty. A value that is not a
		 * DsrAction name throws from valueOf.
		 */
		private DsrAction getRecognitionCommand() {
			DsrAction command = null;
			String commandValue = getIntent().getStringExtra(DsrExtra.recognitionCommand.name());
			if (commandValue != null && commandValue.length() > 0) {
				command = DsrAction.valueOf(commandValue);
			}
			return command;
		}

		public final void prepareAudio() {
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// audioManager is fetched here because shutdown can run even when the start event
			// never set it; the restore runs on the UI thread.
			runOnUiThread(new VolumeRestorer(DsrActivity.this));
		}

		public final void shutdownRecognizer() {
			prepareAudio();
			if (getRecognizer() != null) {
				// The recognizer is cancelled before it is destroyed.
				getRecognizer().cancel();
				getRecognizer().destroy();
			}
		}

		private SpeechRecognizer getRecognizer() {
			if (speechRecognizer == null) {
				speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
			}
			return speechRecognizer;
		}

		/**
		 * Builds a speech-domain service event from the "RecognizedSpeech" context. The attributes
		 * are entityId (only when there is an entity, "" for a null id), keyword ("" for null
		 * text), the command, and an empty speech_vendor. A JSONException is logged, and the event
		 * is still sent with whatever attributes were added.
		 */
		private static void logSpeechEvent(String command, Entity entity, String text) {
			ContextManager contextManager = ContextManager.getInstance();
			ServiceContext context = contextManager.createServiceContext("RecognizedSpeech");
			JSONObject attributes = new JSONObject();
			try {
				if (entity != null) {
					String id = entity.entityId == null ? "" : entity.entityId;

					attributes.put("entityId", id);
				}
				String keyword = text == null ? "" : text;

				attributes.put("keyword", keyword);

				attributes.put("recognizedCommand", command);

				attributes.put("speech_vendor", "");

			} catch (JSONException e) {
				Logger.log(LogPriority.error, DsrActivity.class, "logSpeechRecognitionEvent", e);
			}
			ServiceEventBuilder eventBuilder = new ServiceEventBuilder();
			eventBuilder.context = context;
			eventBuilder.serviceContext = eventBuilder.context;
			eventBuilder.domain = LogDomain.speech;
			eventBuilder.statusCode = 0;
			eventBuilder.attributes = attributes;
			eventBuilder.source = "DSR";
			EventLogger.logEvent(eventBuilder.build());
		}

		/**
		 * Classes are checked in order and the first match wins; a launching activity of any other
		 * type logs nothing.
		 */
		private static void logCancelEvent() {
			LogScreen screen = null;
			if (DsrActivity.currentActivity instanceof DashboardFragmentActivity) {
				screen = LogScreen.DASHBOARD;
			} else if (currentActivity instanceof MovingMapActivity) {
				screen = LogScreen.NAVIGATION;
			} else if (currentActivity instanceof PlaceListActivity) {
				screen = LogScreen.SRP;
			} else if (currentActivity instanceof MapActivity) {
				screen = LogScreen.PLACE_DETAILS;
			}

			if (screen != null) {
				AnalyticsLogger2.logOpenVoice(UserAction.CANCEL, screen);
			}
		}

		@Override
		public void onBackPressed() {
			// The session is released and the cancel event logged before the default back handling
			// finishes the activity.
			finishSession();
			logCancelEvent();
			super.onBackPressed();
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if (resultCode == RESULT_OK) {
				// returning from the address setup: 1 = home, 2 = work
				DsrAction recognitionCommand = getRecognitionCommand();
				if (1 == requestCode) {
					if (recognitionCommand == DsrAction.DRIVE_HOME) {
						navigateToAddress(true);
					} else {
						showAddressOnMap(true);
					}
					finish();
				} else if (2 == requestCode) {
					if (recognitionCommand == DsrAction.DRIVE_WORK) {
						navigateToAddress(false);
					} else {
						showAddressOnMap(false);
					}
					finish();

				}
			} else {
				finish();
			}
		}
	}
