/*
 * Adds nothing to PreferenceCategory and has only the Context constructor, so it is built in code.
 */
package com.fenvovel.scout.widget;

import android.content.Context;
import android.preference.PreferenceCategory;

/**
 * A titled group of preferences on the profile screen.
 */
public class CategoryPreference extends PreferenceCategory {
    public CategoryPreference(Context context) {
        super(context);
    }
}
