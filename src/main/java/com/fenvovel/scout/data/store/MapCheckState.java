/*
 * Int codes 0, 1 and 2 for one region's check; the private constructor stops instantiation.
 */
package com.fenvovel.scout.data.store;

/**
 * States of MapDownloadManager's check of a downloaded region against its manifest.
 */
final class MapCheckState {
    static final int NORMAL = 0;
    static final int CHECKING = 1;
    static final int BROKEN = 2;

    private MapCheckState() {
    }
}
