/*
 * Shows the sign-in result message as a short toast, posted to the main thread by
 * SessionManager2.signIn after an anonymous re-login attempt.
 */
package com.fenvovel.scout.module;

import android.app.Application;
import android.widget.Toast;

/**
 * <code>SignInToast</code> work as Toast to show toast content in UI thread.
 *
 */
final class SignInToast implements Runnable {

    final SessionManager2 session;
    final SignInResult result;
    final Application application;

    SignInToast(final SessionManager2 sessionManager2, final SignInResult signInResult, final Application activity) {
        session = sessionManager2;
        result = signInResult;
        application = activity;
    }

    @Override
    public final void run() {
        // A null message, as after a successful sign-in or a server error that carries no message,
        // shows nothing.
        if (result.message != null) {
            Toast.makeText(application,
                    result.message,
                    Toast.LENGTH_SHORT).show();
        }
    }

}
