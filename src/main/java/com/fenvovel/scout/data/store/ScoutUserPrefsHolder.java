/*
 * Holds the one ScoutUserPrefs instance, made through its package-private constructor.
 */
package com.fenvovel.scout.data.store;

public final class ScoutUserPrefsHolder {
    public final static ScoutUserPrefs INSTANCE = new ScoutUserPrefs((byte) 0);
}
