package com.fenvovel.scout.module;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;

/**
 * <code>RefreshTask</code> is the scheduled task that refreshes the user sign in session token.
 * While the session is suspended, this task does nothing.
 *
 */
final class RefreshTask implements java.lang.Runnable {

    final SessionManager2 session;

    RefreshTask(final SessionManager2 sessionManager2) {
        session = sessionManager2;
    }

    @Override
    public final void run() {
        // Also checked here because a task scheduled before the suspension can still fire.
        if (!SessionManager2.suspended) {
            try {
                session.refreshToken();
            } catch (Throwable t) {
                // keep any failure from escaping the task, just log it
                Logger.log(LogPriority.debug, getClass(),
                        "RefreshTokenService#TimerTask failed.", t);
            }
        }
    }

}
