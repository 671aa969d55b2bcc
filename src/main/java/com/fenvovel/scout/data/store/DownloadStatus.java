/*
 * Download progress states, stored by constant name and read back with valueOf.
 */
package com.fenvovel.scout.data.store;

public enum DownloadStatus
{
    none,
    unFinished,
    paused,
    finished
}
