/*
 * Holds a shared PendingSearchState in a public static field that callers can replace.
 */
package com.fenvovel.scout.log;

public final class PendingSearchHolder {
    public static PendingSearchState state = new PendingSearchState();
}
