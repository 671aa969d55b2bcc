/*
 * Holds the one OtherPrefs instance, made through its package-private constructor.
 */
package com.fenvovel.scout.data.store;

public final class OtherPrefsHolder {
    public final static OtherPrefs INSTANCE = new OtherPrefs((byte) 0);
}
