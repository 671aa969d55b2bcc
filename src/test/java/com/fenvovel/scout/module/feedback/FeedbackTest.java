/*
 * Exercises feedback from the profile screen. After sign-in, the profile fragment's feedback
 * preference is clicked through its key. The started FeedbackActivity is made visible, and the
 * test waits for its choice list to fill from the server. Submit starts disabled, and "Other"
 * without a comment is refused with a toast. Another choice enables submit, and the success toast
 * and finishing follow the server's reply. Finally the recorded request bodies are searched for
 * the user id.
 */
package com.fenvovel.scout.module.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.module.SessionManager;
import com.fenvovel.scout.module.SessionManager2;
import com.fenvovel.scout.module.preference.profile.ProfileActivity;
import com.fenvovel.stub.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The profile's feedback entry opens the feedback screen, whose question comes from the
 * resource server; a chosen answer is sent to the user server's feedback endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Each pass runs main-looper tasks due in the next 100 ms and sleeps 50 ms; after 100 passes
     * it returns and the caller's assertions report.
     */
    private static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void answerChosenFromServerQuestionIsSubmitted() throws Exception {
        SessionManager.getInstance().refreshCredentials();
        SessionManager2.getInstance().signIn();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        com.fenvovel.scout.module.preference.profile.ProfileFragment fragment =
                (com.fenvovel.scout.module.preference.profile.ProfileFragment) profile.getFragmentManager().findFragmentByTag("profileFragmentTag");
        // Called directly with the preference stored under the feedback key, as a tap on that row
        // would call it.
        fragment.onPreferenceTreeClick(fragment.getPreferenceScreen(), fragment.findPreference(profile.getString(R.string.profileKeyFeedback)));
        Intent next = Shadows.shadowOf(profile).getNextStartedActivity();
        // visible() attaches the window so the list lays out and item clicks reach it.
        final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().visible().get();
        final ListView choices = (ListView) feedback.findViewById(R.id.choiceList);
        waitUntil(() -> choices.getAdapter().getCount() > 0);

        // Five answers come from the server, and the last one, at index 4, is Other.
        assertEquals(5, choices.getAdapter().getCount());
        assertEquals("Other", choices.getAdapter().getItem(4));
        View submit = feedback.findViewById(R.id.submit_button);
        assertFalse(submit.isEnabled());
        // A null view with position 4 and id 4 selects Other.
        choices.performItemClick(null, 4, 4);
        submit.performClick();
        // Other without a comment must stop at the please-comment toast and keep the screen open.
        assertEquals(feedback.getString(R.string.feedbackPleaseComment), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // Position 1 is an ordinary answer, and it enables submit without a comment.
        choices.performItemClick(null, 1, 1);
        assertTrue(submit.isEnabled());
        submit.performClick();
        final String saved = feedback.getString(R.string.feedbackSaveSuccess);
        waitUntil(() -> saved.equals(ShadowToast.getTextOfLatestToast()));

        // The toast follows the user server's OK to the POST of the answer.
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // The request carries the user id under its own name.
        StandInServer server = StandInServer.start();
        synchronized (server.requests) {
            // Walks back from the newest request so the most recent feedback call is the one
            // checked; requests and bodies are read at the same index.
            int i = server.requests.size() - 1;
            while (!server.requests.get(i).contains("/feedback")) i--;
            // The body is JSON text and must hold user_id set to the id ContextManager returns.
            assertTrue(server.bodies.get(i).contains("\"user_id\":\"" + ContextManager.getUserId() + "\""));
        }
    }
}
