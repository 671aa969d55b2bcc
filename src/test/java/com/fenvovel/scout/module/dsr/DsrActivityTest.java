/*
 * Runs DsrActivity with a speech recognizer registered on the device and feeds it recognition
 * results through the shadow recognizer. Three outcomes are checked: the place list started with
 * the screen finishing, the recognition container hidden when the speech engine fails, and the
 * shared AudioPlayer still taking prompts after the screen is destroyed. openVoiceSearch is the
 * common setup for all three tests, and waitFor is the common poll.
 */
package com.fenvovel.scout.module.dsr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.media.AudioPlayer;
import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.scout.module.place.list.PlaceListActivity;
import com.fenvovel.stub.StandInServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** Spoken words -> the speech service's understanding -> a place search shown as the place list. */
@RunWith(RobolectricTestRunner.class)
public class DsrActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Polls until done holds or 100 rounds pass. Each round advances the main looper by 100 ms of
     * scheduler time and sleeps 50 ms of real time. On timeout it returns without failing, so the
     * caller's next assertion reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private static DsrActivity openVoiceSearch() {
        // The device has the platform voice search installed.
        ComponentName voiceSearch = new ComponentName("com.google.android.googlequicksearchbox",
                "com.google.android.voicesearch.intentapi.IntentApiActivity");
        // addActivityIfNotPresent avoids adding the activity a second time when several tests run
        // this setup. The filter ties the activity to ACTION_RECOGNIZE_SPEECH, and with it in
        // place launch is expected to return true.
        ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(voiceSearch);
        packages.addIntentFilterForActivity(voiceSearch, new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(DsrActivity.launch(caller));
        // launch only starts an intent from the caller. The test takes that intent and builds
        // DsrActivity from it, so the extras launch sets reach the screen.
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        DsrActivity dsr = Robolectric.buildActivity(DsrActivity.class, intent).setup().get();
        // Runs what setup posted to the main looper before the test drives the recognizer.
        ShadowLooper.idleMainLooper();
        return dsr;
    }

    @Test
    public void spokenPlaceIsSearchedAndListed() throws Exception {
        DsrActivity dsr = openVoiceSearch();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList("coffee")));
        // The latest recognizer is taken as the one the screen created, and its listener receives
        // the word coffee as the result.
        Shadows.shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        waitFor(() -> Shadows.shadowOf(dsr).peekNextStartedActivity() != null);

        Intent next = Shadows.shadowOf(dsr).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PlaceListActivity.class.getName(), next.getComponent().getClassName());
        // The screen finishes itself once it has started the list.
        assertTrue(dsr.isFinishing());
    }

    /** Offline, the speech engine cannot write its work file and throws; the screen leaves analysing. */
    @Test
    public void speechServiceFailureLeavesAnalysing() throws Exception {
        DsrActivity dsr = openVoiceSearch();
        // With no active network info, the device reports no connection.
        Shadows.shadowOf(dsr.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // mkdirs creates a directory under the work file's name, so writing a file at that path
        // fails.
        new File(dsr.getDir("data", 0), "tmp_myfile.xml").mkdirs();

        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList("coffee")));
        ShadowSpeechRecognizer recognizer = Shadows.shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // End of speech is signalled before the results, in the order a recognizer reports them.
        recognizer.triggerOnEndOfSpeech();
        recognizer.triggerOnResults(results);
        ShadowLooper.idleMainLooper();

        // GONE rather than INVISIBLE, so the container takes no room once the failure is handled.
        assertEquals(View.GONE, dsr.findViewById(R.id.dsrRecognitionContainer).getVisibility());
    }

    /** Closing voice search lets go of the shared player; a guidance prompt after it is still played. */
    @Test
    public void promptAfterVoiceSearchClosedIsPlayed() {
        DsrActivity dsr = openVoiceSearch();
        // Calls onDestroy directly, so only the screen's own teardown runs.
        dsr.onDestroy();

        AudioPlayer player = AudioPlayer.getInstance();
        // Reads the executor's task count before and after the play call, so the check holds
        // whatever earlier tests queued. One more task means play accepted the prompt.
        long queued = player.executor.getTaskCount();
        player.play(dsr, "turn", new ArrayList<TnAudioData>(Arrays.asList(new TnAudioData())), null);
        assertEquals(queued + 1, player.executor.getTaskCount());
    }
}
