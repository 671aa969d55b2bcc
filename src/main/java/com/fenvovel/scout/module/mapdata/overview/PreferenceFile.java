package com.fenvovel.scout.module.mapdata.overview;

/**
 * The name() is used as a preferences file name.
 */
public enum PreferenceFile {
    mapDownloadPreference
}
