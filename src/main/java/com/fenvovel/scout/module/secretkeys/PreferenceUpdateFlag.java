/*
 * Names the intent extra that flags a change to secret settings.
 */
package com.fenvovel.scout.module.secretkeys;

enum PreferenceUpdateFlag {
    isPreferenceUpdated;
}
