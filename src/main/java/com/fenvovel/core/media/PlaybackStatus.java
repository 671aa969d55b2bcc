/*
 * In AudioTask.run only CANCELLED keeps the listener from being called; FINISHED and FAILED both
 * notify it.
 */
package com.fenvovel.core.media;

/**
 * How a playback ended.
 */
public enum PlaybackStatus
{
    FINISHED, CANCELLED, FAILED
}
