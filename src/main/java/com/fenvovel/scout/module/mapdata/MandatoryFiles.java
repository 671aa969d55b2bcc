/*
 * Groups the mandatory file entries with their declared total size.
 */
package com.fenvovel.scout.module.mapdata;

import java.util.ArrayList;

public final class MandatoryFiles {
    long totalSize;
    public ArrayList<FileEntry> files = new ArrayList<FileEntry>();
}
