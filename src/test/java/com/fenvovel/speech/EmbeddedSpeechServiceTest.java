/*
 * Takes the device offline by clearing the shadowed active network, then asks the speech service
 * for a street name's audio; the test passes only if a SpeechException is thrown, and returned
 * audio or any other exception fails it.
 */
package com.fenvovel.speech;

import static org.junit.Assert.fail;

import android.content.Context;
import android.net.ConnectivityManager;

import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.speech.vo.AudioRequest;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Offline, spoken names come from the embedded voice engine, which loads only with its licence: none has
 * been issued, so the engine refuses and no audio is made.
 */
@RunWith(RobolectricTestRunner.class)
public class EmbeddedSpeechServiceTest {

    @Test
    public void offlineAudioStopsAtTheEngineLicence() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is the no-connection state the service sees through
        // ConnectivityManager.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        AudioRequest request = new AudioRequest();
        request.locale = Locale.US;
        request.text = "Main Street";
        request.context = ContextManager.getInstance().createServiceContext("requestAudio");

        try {
            ServiceLocator.getSpeechService().getAudio(request);
            // Reached only if getAudio returns normally.
            fail("audio made without a licence");
        } catch (SpeechException expected) {
            // no licence: the engine is not loaded
        }
    }
}
