/*
 * Shares one SessionState; both fields start as the same object.
 */
package com.fenvovel.scout.app;

public final class SessionStateHolder {
    public static SessionState sessionState = new SessionState();
    public static SessionState state = sessionState;
}
