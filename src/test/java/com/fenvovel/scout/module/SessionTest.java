package com.fenvovel.scout.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.module.preference.profile.ProfileActivity;
import com.fenvovel.scout.module.splash.SplashActivity;
import com.fenvovel.stub.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * An anonymous user's session is signed in and, once its token has expired, refreshed with the user
 * server without the user id standing in for the security token; a spent refresh token leads to one new sign-in. Logout through RequestLoader signs out at the server, clears the user's data and shows the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start();
        SessionManager.getInstance().refreshCredentials();
        SessionManager2.getInstance().signIn();
        // The user id must exist, because the refresh test checks later that it never appears as
        // the security token.
        assertNotNull(AppPrefs.getInstance().getUserId());
    }

    @Test
    public void expiredTokenIsRefreshedOnce() throws InterruptedException {
        // The original token and refresh token are kept so they can be saved back later, making
        // the refresh token spent.
        String token = AppPrefs.getInstance().getSecureToken(), refresh = AppPrefs.getInstance().getRefreshToken();
        // The token has not expired yet, so refreshToken returns true without changing it.
        assertTrue(SessionManager2.getInstance().refreshToken());
        assertEquals("a valid token is kept", token, AppPrefs.getInstance().getSecureToken());

        // Clearing the expiry time makes the stored token count as expired.
        AppPrefs.clearTokenExpiredTime();
        assertTrue(SessionManager2.getInstance().refreshToken());
        assertNotEquals(token, AppPrefs.getInstance().getSecureToken());
        // Exactly one refresh request has been made so far.
        assertEquals(1, count("/user/v6/identity/refresh"));

        // The refresh token is spent now: the running session signs in again once instead of refreshing in a loop.
        int logins = count("/user/v6/identity/login");
        // Saves the old token and its refresh token, which has already been used, with expiry 0.
        AppPrefs.getInstance().saveTokens(token, refresh, 0);
        // Stop before start restarts the session so it picks up the expired tokens. After 1.5 s it
        // is stopped again so no further requests arrive during the assertions.
        SessionManager2.getInstance().stop();
        SessionManager2.getInstance().start();
        Thread.sleep(1500);
        SessionManager2.getInstance().stop();
        // The session tries one more refresh, for a total of 2, then signs in exactly once instead
        // of retrying.
        assertEquals(2, count("/user/v6/identity/refresh"));
        assertEquals(logins + 1, count("/user/v6/identity/login"));
        // The trailing & makes the match cover the whole user id value.
        assertEquals("the user id is not sent as the security token", 0,
                count("secure_token=" + AppPrefs.getInstance().getUserId() + "&"));
    }

    @Test
    public void logoutSignsOutClearsUserAndShowsSplash() throws InterruptedException {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)).setup().get();
        // The logout request is posted by name.
        profile.postRequest(SyncRequest2.requestLogout.name());
        Intent started = null;
        // Other activities may start first, so the loop keeps taking started Intents until one is
        // the splash, for at most 100 passes.
        for (int i = 0; i < 100 && (started == null || !SplashActivity.class.getName().equals(started.getComponent().getClassName())); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            started = Shadows.shadowOf(profile).getNextStartedActivity();
        }
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, count("/user/v6/identity/logout"));
        // Logout removes the stored user credentials.
        assertNull(AppPrefs.getInstance().getUserCredentials());
        // The splash screen's first-run flow is required again after logout.
        assertTrue(SplashActivity.isFtueRequired());
    }

    /**
     * Counts requests, not occurrences: a request that contains the text several times still adds
     * 1.
     */
    private int count(String path) {
        int n = 0;
        synchronized (server.requests) {
            for (String r : server.requests) {
                n += r.contains(path) ? 1 : 0;
            }
        }
        return n;
    }
}
