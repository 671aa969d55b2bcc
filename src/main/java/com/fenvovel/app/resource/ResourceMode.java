/*
 * The constants carry no fields or behaviour of their own. Each mode only selects a case in the
 * code that receives it.
 */
package com.fenvovel.app.resource;

/**
 * How a resource is loaded on request (local, remote, localThenRemote, remoteThenLocal) and how the
 * updater refreshes it (local, localUpdate, remote, remoteUpdate); none loads it without
 * registering it for updates.
 */
public enum ResourceMode
{
    none, local, localUpdate, remote, remoteUpdate, localThenRemote, remoteThenLocal
}
