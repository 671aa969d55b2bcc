/*
 * Mutable holder for a playback's status, which is null until assigned.
 */
package com.fenvovel.core.media;

/**
 * The end of a playback.
 */
public class PlaybackResult
{
    public PlaybackStatus status;
}
