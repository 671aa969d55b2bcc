/*
 * Shows a short toast with the authentication error string; SessionManager2 posts it to its
 * main-looper handler when a token refresh returns status 13805.
 */
package com.fenvovel.scout.module;

import android.app.Application;
import android.widget.Toast;

import com.fenvovel.app.android.cingular.R;

/**
 * <code>AuthErrorToast</code> is Runnable to show the authentication error.
 *
 */
final class AuthErrorToast implements Runnable {

    final SessionManager2 session;
    final Application application;

    AuthErrorToast(final SessionManager2 sessionManager2, final Application activity) {
        session = sessionManager2;
        application = activity;
    }

    @Override
    public final void run() {
        // The toast is built with the Application passed in, not an activity.
        Toast.makeText(application,
                R.string.commonApplicationAuthenticationError,
                Toast.LENGTH_SHORT).show();
    }

}
