/*
 * Plain int codes 0, 1 and 2, compared by value; the private constructor stops instantiation.
 */
package com.fenvovel.scout.data.store;

/**
 * States of OfflineDataManager's check of the downloaded files.
 */
final class DownloadConstants {
    static final int INITIAL = 0;
    static final int FILES_PRESENT = 1;
    static final int FILES_MISSING = 2;

    private DownloadConstants() {
    }
}
