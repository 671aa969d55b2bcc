/*
 * Download progress, stored by name and parsed back with valueOf.
 */
package com.fenvovel.scout.data.store;

public enum DownloadState
{
    none,unFinished,paused,finished;
}
