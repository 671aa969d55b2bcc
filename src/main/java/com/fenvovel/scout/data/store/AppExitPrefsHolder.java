/*
 * Holds the one AppExitPrefs instance, made through the package-private constructor.
 */
package com.fenvovel.scout.data.store;

public final class AppExitPrefsHolder {
    public final static AppExitPrefs INSTANCE = new AppExitPrefs((byte) 0);
}
