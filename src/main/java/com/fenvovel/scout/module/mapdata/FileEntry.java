/*
 * Holds one manifest file's name, byte size and MD5 checksum.
 */
package com.fenvovel.scout.module.mapdata;

public final class FileEntry {
    public String name;
    public long size;
    public String md5;
}
